package com.obdavex.youyaohui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point that creates the binding for a HomeFragment view. The returned
 * Unbinder clears it.
 */
public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {

  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
