package com.obdavex.youyaohui.fragment.home;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.youyaohui.R;

/**
 * Assigns EventFragment's list from its layout and nulls it again on unbind.
 */
public class EventFragment_ViewBinding<T extends EventFragment> implements Unbinder {
  protected T target;

  public EventFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent from the inflated layout or has another view type.
    target.eventRv = finder.findRequiredViewAsType(source, R.id.event_rv, "field 'eventRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eventRv = null;

    this.target = null;
  }
}
