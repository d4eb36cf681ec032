/*
 * Binds home icon entries to image-and-name cells and passes the tapped entry to one listener.
 */
package com.obdavex.youyaohui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.base.BaseAdapter;
import com.obdavex.youyaohui.bean.HomeInfoBean;

/**
 * 首页图标：图片和名称
 */
public class HomeBtnAdapter extends BaseAdapter<HomeInfoBean.TemplateBean.ListBean.DataBean> {

    /**
     * Must be set before the first tap, because the click handler calls it without a null check.
     */
    private OnItemClickListner onItemClickListner;

    public HomeBtnAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_btn;
    }

    @Override
    protected void onBind(View itemView, final HomeInfoBean.TemplateBean.ListBean.DataBean item, int position) {
        // The kunyi2 placeholder shows until the image at imgUrl has loaded.
        Glide.with(context).load(item.getImgUrl()).placeholder(R.mipmap.kunyi2).into((ImageView) itemView.findViewById(R.id.item_img));
        ((TextView) itemView.findViewById(R.id.item_name)).setText(item.getName());
        // The whole cell is the tap target, and the listener receives the bound entry.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListner.onItemClick(item);
            }
        });
    }

    public interface OnItemClickListner {
        void onItemClick(HomeInfoBean.TemplateBean.ListBean.DataBean dataBean);
    }
}
