/*
 * Lets Butter Knife bind a RecommendFragment by returning a new RecommendFragment_ViewBinding for
 * the given target, finder and source.
 */
package com.obdavex.youyaohui.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendFragment_ViewBinder implements ViewBinder<RecommendFragment> {

  @Override
  public Unbinder bind(Finder finder, RecommendFragment target, Object source) {
    return new RecommendFragment_ViewBinding<>(target, finder, source);
  }
}
