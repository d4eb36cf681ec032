/*
 * Written by ButterKnife's generated binder: it assigns each view field of a HomeFragment from the
 * view that was passed in, then clears them all on unbind. The constructor performs every lookup
 * at once, so any missing id stops the whole binding. unbind nulls the same fields and then drops
 * target, which makes it usable only once.
 */
package com.obdavex.youyaohui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.obdavex.youyaohui.widget.ScrollTextView;
import com.obdavex.youyaohui.widget.StatusBarView;
import com.stx.xhb.xbanner.XBanner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.youyaohui.R;

/**
 * Assigns the view fields of HomeFragment from its layout and nulls them again on unbind.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Kept for unbind, and set to null once the bindings have been cleared.
   */
  protected T target;

  /**
   * source is the view that is searched. The quoted field name appears in the exception message
   * when a lookup fails.
   */
  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    // Stored first so that unbind can reach the same fragment later.
    this.target = target;

    // Each lookup throws if its id is absent from the inflated layout or has another view type.
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The field name differs from the id here: swipeRefreshLayout comes from R.id.swipe.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.homeBanner = finder.findRequiredViewAsType(source, R.id.home_xb_banner, "field 'homeBanner'", XBanner.class);
    target.statbar = finder.findRequiredViewAsType(source, R.id.statbar, "field 'statbar'", StatusBarView.class);
    target.homeEtSearch = finder.findRequiredViewAsType(source, R.id.home_et_search, "field 'homeEtSearch'", EditText.class);
    target.llScan = finder.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.llMsg = finder.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    // img_banner comes from R.id.home_img_banner, not from an id of the same name.
    target.img_banner = finder.findRequiredViewAsType(source, R.id.home_img_banner, "field 'img_banner'", ImageView.class);
    target.homeRvBtn = finder.findRequiredViewAsType(source, R.id.home_rv_btn, "field 'homeRvBtn'", RecyclerView.class);
    target.homeTabBtn = finder.findRequiredViewAsType(source, R.id.home_tab_btn, "field 'homeTabBtn'", TabLayout.class);
    target.homeViewpage = finder.findRequiredViewAsType(source, R.id.home_viewpage, "field 'homeViewpage'", ViewPager.class);
    target.scrollTextView = finder.findRequiredViewAsType(source, R.id.home_scrolltextview, "field 'scrollTextView'", ScrollTextView.class);
    target.img_scan = finder.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
    target.img_msg = finder.findRequiredViewAsType(source, R.id.img_msg, "field 'img_msg'", ImageView.class);
    target.ll_top = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.rvHistoryFlow = finder.findRequiredViewAsType(source, R.id.rv_history_flow, "field 'rvHistoryFlow'", RecyclerView.class);
    // llbagTop comes from R.id.ll_background_top.
    target.llbagTop = finder.findRequiredViewAsType(source, R.id.ll_background_top, "field 'llbagTop'", LinearLayout.class);
    target.banner_ad1 = finder.findRequiredViewAsType(source, R.id.banner_ad1, "field 'banner_ad1'", XBanner.class);
    target.img_ad1 = finder.findRequiredViewAsType(source, R.id.img_ad1, "field 'img_ad1'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before the null check, so the check and the clearing below use the same
    // reference.
    T target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the fragment's references to the destroyed view tree. Any field
    // left out here would keep its old view.
    target.appbar = null;
    target.swipeRefreshLayout = null;
    target.homeBanner = null;
    target.statbar = null;
    target.homeEtSearch = null;
    target.llScan = null;
    target.llMsg = null;
    target.img_banner = null;
    target.homeRvBtn = null;
    target.homeTabBtn = null;
    target.homeViewpage = null;
    target.scrollTextView = null;
    target.img_scan = null;
    target.img_msg = null;
    target.ll_top = null;
    target.rvHistoryFlow = null;
    target.llbagTop = null;
    target.banner_ad1 = null;
    target.img_ad1 = null;

    // Nulling target is what makes a second call throw.
    this.target = null;
  }
}
