/*
 * Wires an XBanner. Each page's image is loaded with Glide from its URL string, and both taps and
 * page selections go to one XbannerItemOnClick. setData runs last, after the image loader and both
 * listeners are in place.
 */
package com.obdavex.youyaohui.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

/**
 * Fills a banner with images from their URLs, the placeholder showing until each loads, and hands
 * page changes and taps to an XbannerItemOnClick.
 */
public class XBannerUtils {

    private Context context;

    public XBannerUtils(Context context) {
        this.context = context;
    }

    public void setBanner(XBanner banner, List<String> images, final int placeholder, List<String> titles, final XbannerItemOnClick itemOnClick) {
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view) {
                // The model is cast to String, so images must hold URL strings, and the
                // placeholder resource shows until the load finishes.
                Glide.with(context).load((String) model).placeholder(placeholder).into((ImageView) view);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Taps pass the banner, the page's model, its view and its position unchanged to
                // the caller.
                itemOnClick.OnItemClick(banner, model, view, position);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page selections reach OnChangeListener with the newly selected position.
                itemOnClick.OnChangeListener(position);
            }
        });
        banner.setData(images, titles);
    }

    /**
     * Callers implement both methods: OnChangeListener receives page selections, and OnItemClick
     * receives taps.
     */
    public interface XbannerItemOnClick {
        void OnChangeListener(int index);

        void OnItemClick(XBanner banner, Object model, View view, int position);
    }
}
