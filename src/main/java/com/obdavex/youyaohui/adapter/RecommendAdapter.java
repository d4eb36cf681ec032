/*
 * A goods list of recommended rows that fixes GoodsAdapter's row type.
 */
package com.obdavex.youyaohui.adapter;

import android.content.Context;

import com.obdavex.youyaohui.bean.RecommendGoodsBean;

/**
 * 为你推荐
 */
public class RecommendAdapter extends GoodsAdapter<RecommendGoodsBean.DataBean.RowsBean> {

    public RecommendAdapter(Context context) {
        super(context);
    }

    /**
     * Gives callers a listener type with no type argument to write.
     */
    public interface OnItemClickListner extends GoodsAdapter.OnItemClickListner<RecommendGoodsBean.DataBean.RowsBean> {
    }
}
