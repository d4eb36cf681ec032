/*
 * A coupon list page holding a refresh container and a list. BaseFragment binds the two fields
 * after onCreateView returns the layout and clears them when the view is destroyed.
 */
package com.obdavex.youyaohui.fragment.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.base.BaseFragment;

/**
 * 已使用的优惠券
 */
public class UsedFragment extends BaseFragment {

    /**
     * Null until onViewCreated binds it, and again after onDestroyView.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_used, container, false);
    }
}
