/*
 * Binds each keyword to a single text cell and reports which keyword was tapped.
 */
package com.obdavex.youyaohui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.base.BaseAdapter;
import com.obdavex.youyaohui.base.BaseRowsBean;

/**
 * 热门搜索词
 */
public class HomeHistoryAdapter extends BaseAdapter<BaseRowsBean> {

    /**
     * Must be set before the first tap, because the handler calls it without a null check.
     */
    private OnClickListener onClickListener;

    public HomeHistoryAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_history;
    }

    @Override
    protected void onBind(View itemView, final BaseRowsBean item, int position) {
        ((TextView) itemView).setText(item.getName());
        // The item_home_history root itself is cast to TextView, so that layout must contain
        // nothing but the text view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onItemClickListener(item);
            }
        });
    }

    public interface OnClickListener {
        void onItemClickListener(BaseRowsBean rowsBean);
    }
}
