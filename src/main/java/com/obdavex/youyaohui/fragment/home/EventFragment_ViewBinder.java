/*
 * Lets Butter Knife bind an EventFragment by returning a new EventFragment_ViewBinding for the
 * given target, finder and source.
 */
package com.obdavex.youyaohui.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventFragment_ViewBinder implements ViewBinder<EventFragment> {

  @Override
  public Unbinder bind(Finder finder, EventFragment target, Object source) {
    return new EventFragment_ViewBinding<>(target, finder, source);
  }
}
