/*
 * Binds each event entry to one row, which shows the entry's image and a column of its goods
 * names. Both the image and each name report clicks to one listener, which gets either the whole
 * entry or the single goods item. Goods views are rebuilt on every bind.
 */
package com.obdavex.youyaohui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.base.BaseAdapter;
import com.obdavex.youyaohui.bean.HomeInfoBean;

/**
 * 活动专区：每个活动的图片和它的商品
 */
public class EventListAdapter extends BaseAdapter<HomeInfoBean.TemplateBean.ListBean.DataBean> {

    /**
     * Must be set before the first click, because the handlers call it without a null check.
     */
    private OnItemClickListner onItemClickListner;

    public EventListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_event;
    }

    @Override
    protected void onBind(View itemView, final HomeInfoBean.TemplateBean.ListBean.DataBean item, int position) {
        ImageView img = itemView.findViewById(R.id.event_img);
        // The kunyi2 placeholder shows until the image has loaded.
        Glide.with(context).load(item.getImgUrl()).placeholder(R.mipmap.kunyi2).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListner.onImgItemClick(item);
            }
        });
        LinearLayout llGoods = itemView.findViewById(R.id.event_ll_goods);
        // Row views are reused, so the old goods must be removed. Without this, a reused row would
        // keep the previous entry's names as well as the new ones.
        llGoods.removeAllViews();
        // An entry with no goods list shows only its image.
        if (item.getList1() == null) {
            return;
        }
        for (final HomeInfoBean.TemplateBean.ListBean.DataBean.List1Bean goods : item.getList1()) {
            // Each name uses the item_home_history layout, whose root must be a TextView for this
            // cast to work. It is inflated with attachToRoot false and then added explicitly.
            TextView tvGoods = (TextView) LayoutInflater.from(context).inflate(R.layout.item_home_history, llGoods, false);
            tvGoods.setText(goods.getName());
            tvGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListner.onItemClick(goods);
                }
            });
            llGoods.addView(tvGoods);
        }
    }

    /**
     * Separates a click on the event image from a click on one of its goods.
     */
    public interface OnItemClickListner {
        void onImgItemClick(HomeInfoBean.TemplateBean.ListBean.DataBean dataBean);

        void onItemClick(HomeInfoBean.TemplateBean.ListBean.DataBean.List1Bean dataBean);
    }
}
