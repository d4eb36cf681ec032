/*
 * Fills a UsedFragment's swipe-refresh layout and data list fields from the source by resource id,
 * and sets them back to null on unbind. unbind works once: a second call finds target already null
 * and throws IllegalStateException.
 */
package com.obdavex.youyaohui.fragment.coupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.youyaohui.R;

public class UsedFragment_ViewBinding<T extends UsedFragment> implements Unbinder {
  protected T target;

  public UsedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvData = finder.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard is what makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.rvData = null;

    this.target = null;
  }
}
