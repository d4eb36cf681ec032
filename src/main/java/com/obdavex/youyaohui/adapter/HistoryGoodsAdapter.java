/*
 * A goods list of purchase history rows that fixes GoodsAdapter's row type.
 */
package com.obdavex.youyaohui.adapter;

import android.content.Context;

import com.obdavex.youyaohui.bean.HistoryGoodsBean;

/**
 * 常购清单
 */
public class HistoryGoodsAdapter extends GoodsAdapter<HistoryGoodsBean.DataBean.RowsBean> {

    public HistoryGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Gives callers a listener type with no type argument to write.
     */
    public interface OnItemClickListner extends GoodsAdapter.OnItemClickListner<HistoryGoodsBean.DataBean.RowsBean> {
    }
}
