/*
 * Stand-in for the XBanner library's banner view (com.stx.xhb.xbanner), which no registry serves:
 * a ViewPager with one image page per model. The images are loaded through its XBannerAdapter,
 * and taps go to its OnItemClickListener.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class XBanner extends ViewPager {

    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(XBannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Here the tips only become each page's content description, and the pages never turn on their
     * own, whereas the XBanner library shows the tip text on the banner and auto-plays by default.
     */
    public void setData(final List<?> models, final List<String> tips) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (tips != null) {
                    page.setContentDescription(tips.get(position));
                }
                bannerAdapter.loadBanner(XBanner.this, models.get(position), page);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(XBanner.this, models.get(position), page, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
