/*
 * Looks up the five views HistoryGoodsFragment uses by resource id and assigns them to its fields,
 * typed as LinearLayout, TextView or RecyclerView. unbind sets each field back to null and forgets
 * the target, so any later use of those fields in the fragment sees null. A second unbind throws
 * IllegalStateException.
 */
package com.obdavex.youyaohui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.youyaohui.R;

public class HistoryGoodsFragment_ViewBinding<T extends HistoryGoodsFragment> implements Unbinder {
  protected T target;

  public HistoryGoodsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails at bind time rather than
    // on first use.
    target.historyGoodsLlMonth = finder.findRequiredViewAsType(source, R.id.history_goods_ll_month, "field 'historyGoodsLlMonth'", LinearLayout.class);
    target.riliText = finder.findRequiredViewAsType(source, R.id.riliText, "field 'riliText'", TextView.class);
    target.historyTvNum = finder.findRequiredViewAsType(source, R.id.history_tv_num, "field 'historyTvNum'", TextView.class);
    target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.historyGoodsRv = finder.findRequiredViewAsType(source, R.id.history_goods_rv, "field 'historyGoodsRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A target already set to null means unbind has run before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyGoodsLlMonth = null;
    target.riliText = null;
    target.historyTvNum = null;
    target.llNoData = null;
    target.historyGoodsRv = null;

    this.target = null;
  }
}
