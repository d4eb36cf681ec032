/*
 * A base adapter for goods rows that passes every cart action to one listener and changes nothing
 * itself. The add and reduce buttons report the item and its position, and the done or enter
 * action on the count field reports the typed text. The shown count comes from
 * commodityShoppingNumber at bind time, so the listener must update the item and rebind it to show
 * a new value.
 */
package com.obdavex.youyaohui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.base.BaseAdapter;
import com.obdavex.youyaohui.bean.HistoryGoodsBean;

/**
 * Goods rows with their cart count: add and reduce buttons and an editable count, whose done key
 * hands the typed count on.
 */
public class GoodsAdapter<T extends HistoryGoodsBean.DataBean.RowsBean> extends BaseAdapter<T> {

    /**
     * Must be set before any interaction, because each handler calls it without a null check.
     */
    private OnItemClickListner<T> onItemClickListner;

    public GoodsAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListner(OnItemClickListner<T> onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods;
    }

    @Override
    protected void onBind(View itemView, final T item, final int position) {
        ((TextView) itemView.findViewById(R.id.goods_tv_name)).setText(item.getName());
        final EditText etNum = itemView.findViewById(R.id.goods_et_num);
        // The int is turned into text by concatenating it with an empty string.
        etNum.setText("" + item.getCommodityShoppingNumber());
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Empty text is ignored. Any other text is passed as the raw string, and parsing
                // it is left to the listener.
                if (!TextUtils.isEmpty(etNum.getText())) {
                    onItemClickListner.onTextChanged(item, position, etNum.getText().toString());
                }
                // Returning true consumes every editor action, including those skipped because the
                // text was empty.
                return true;
            }
        });
        itemView.findViewById(R.id.goods_tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when the row was bound. It can go stale if rows
                // are inserted or removed without a rebind.
                onItemClickListner.onAddClick(item, position);
            }
        });
        itemView.findViewById(R.id.goods_tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListner.onReduceClick(item, position);
            }
        });
        // A tap anywhere else on the row reports only the item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListner.onItemClick(item);
            }
        });
    }

    /**
     * Generic in the row type, so each subclass's listener receives its own bean type.
     */
    public interface OnItemClickListner<T> {
        void onItemClick(T dataBean);

        void onAddClick(T item, int position);

        void onReduceClick(T item, int position);

        void onTextChanged(T item, int position, String text);
    }
}
