package com.obdavex.youyaohui.fragment.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point that creates the binding for a UsedFragment view. The returned Unbinder
 * clears it.
 */
public final class UsedFragment_ViewBinder implements ViewBinder<UsedFragment> {

  @Override
  public Unbinder bind(Finder finder, UsedFragment target, Object source) {
    return new UsedFragment_ViewBinding<>(target, finder, source);
  }
}
