/*
 * Lets Butter Knife bind a HistoryGoodsFragment by returning a new
 * HistoryGoodsFragment_ViewBinding for the given target, finder and source.
 */
package com.obdavex.youyaohui.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryGoodsFragment_ViewBinder implements ViewBinder<HistoryGoodsFragment> {

  @Override
  public Unbinder bind(Finder finder, HistoryGoodsFragment target, Object source) {
    return new HistoryGoodsFragment_ViewBinding<>(target, finder, source);
  }
}
