/*
 * A base list adapter that inflates one layout for every row and lets subclasses fill it through
 * onBind. setData replaces the list and re-arms paging. appendData adds a page to the same list,
 * and the bind of the last row asks for the next page.
 */
package com.obdavex.youyaohui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout. When its last row is shown and more is expected, it asks
 * its OnLoadMoreListener once for the next page.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * setData keeps the caller's list itself, so appendData adds to that same list object.
     */
    protected List<T> data = new ArrayList<>();
    private boolean hasMore;
    /**
     * Holds the last row index that requested a page, and -1 means no request yet. It stops
     * rebinding the same last row from asking twice.
     */
    private int loadMorePosition = -1;
    private OnLoadMoreListener onLoadMoreListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        this.data = data;
        // Resetting here lets the last row of the new data ask again, even when it sits at the
        // same index as before.
        loadMorePosition = -1;
        notifyDataSetChanged();
    }

    public void appendData(List<T> more) {
        // loadMorePosition is not reset, but the last index grows. With 10 rows, binding row 9
        // asks once, and after 10 more rows the trigger moves to row 19. A page with no rows
        // leaves the last index at 9, so nothing further is asked.
        data.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * The paging flag must be set false when the last page has arrived, or the next last row will
     * ask again.
     */
    public void hasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made. The layout
        // is inflated with attachToRoot false because RecyclerView attaches it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind(holder.itemView, data.get(position), position);
        // Four checks must all pass: more pages are expected, a listener is set, this is the last
        // row, and this row has not asked yet. For 20 rows, only binding index 19 can trigger.
        if (hasMore && onLoadMoreListener != null && position == getItemCount() - 1 && position != loadMorePosition) {
            loadMorePosition = position;
            onLoadMoreListener.onLoadMore();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void onBind(View itemView, T item, int position);

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
