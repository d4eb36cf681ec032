/*
 * Shows recommended goods in a two-column grid and lets the user change cart quantities from it.
 * The list is fetched again in every onResume, and each response builds a new adapter through
 * initList. Add, reduce and typed quantities are converted to package counts and sent through
 * updateNumber. On success, updateNumber posts UpdateShoppingCarEvent, stores the new count on the
 * item and redraws the grid.
 */
package com.obdavex.youyaohui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.activity.DrugDetailsActivity;
import com.obdavex.youyaohui.adapter.RecommendAdapter;
import com.obdavex.youyaohui.base.BaseFragment;
import com.obdavex.youyaohui.bean.RecommendGoodsBean;
import com.obdavex.youyaohui.event.UpdateShoppingCarEvent;
import com.obdavex.youyaohui.internet.ApiModel;
import com.obdavex.youyaohui.internet.OkHttps;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecommendFragment extends BaseFragment implements RecommendAdapter.OnItemClickListner {

    @BindView(R.id.recommend_rv)
    RecyclerView recommendRv;

    private RecommendAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Nothing is loaded here; the first fetch happens in onResume, which runs after this.
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching on each resume means cart counts changed on other screens show up when the user
        // returns.
        commodityRecommended();

    }

    private void commodityRecommended() {

        // The recommendation request sends no parameters.
        Map<String, String> map = new HashMap<>();

        new OkHttps().put("commodity/commodityRecommended", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {

                RecommendGoodsBean bean = new Gson().fromJson(result, RecommendGoodsBean.class);

                // The response must contain a data object; each reply replaces the whole adapter
                // instead of updating the old one.
                initList(bean.getData().getRows());

            }

            @Override
            public void failed(String msg) {
            }

            @Override
            public void error(String e) {
            }

            @Override
            public void gologin() {
            }
        });
    }

    private void initList(List<RecommendGoodsBean.DataBean.RowsBean> data) {

        adapter = new RecommendAdapter(getActivity());
        adapter.setData(data);
        adapter.setOnItemClickListner(this);
        // Two columns per row.
        recommendRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recommendRv.setAdapter(adapter);

    }


    @Override
    public void onItemClick(RecommendGoodsBean.DataBean.RowsBean dataBean) {

        startActivity(new Intent(getActivity(),
                DrugDetailsActivity.class).putExtra("commodityid",
                dataBean.getCommodityId()));

    }

    @Override
    public void onAddClick(RecommendGoodsBean.DataBean.RowsBean item, int position) {

        // The step is modCount, or mediumPackage when isRetail is "1". For example, 4 in the cart
        // with a mediumPackage of 10 on a retail item sends 14.
        String isRetail = item.getIsRetail();
        int num = item.getCommodityShoppingNumber();

        int pack = item.getModCount();

        if (("1").equals(isRetail)) {
            //个数以中包装为准
            pack = item.getMediumPackage();
        }

        num += pack;

        updateNumber(item, num, position);

    }

    @Override
    public void onReduceClick(RecommendGoodsBean.DataBean.RowsBean item, int position) {

        String isRetail = item.getIsRetail();
        int num = item.getCommodityShoppingNumber();

        int pack = item.getModCount();

        if (("1").equals(isRetail)) {
            //个数以中包装为准
            pack = item.getMediumPackage();
        }

        // Nothing stops the count going to 0 or below: 2 minus a step of 5 sends -3.
        num -= pack;

        updateNumber(item, num, position);

    }

    @Override
    public void onTextChanged(RecommendGoodsBean.DataBean.RowsBean item, int position, String text) {

        String isRetail = item.getIsRetail();
        // Non-numeric or empty text makes Integer.parseInt throw NumberFormatException. Retail
        // items round to multiples of 1, so they keep the typed number, unlike add and reduce,
        // which step by mediumPackage.
        int num = Integer.parseInt(text);
        int maxnumber = 0;
        if (("1").equals(isRetail)) {
            maxnumber = getMaxCommonMultipleNumber(num, 1);
        } else {
            maxnumber = getMaxCommonMultipleNumber(num, item.getModCount());
        }
        updateNumber(item, maxnumber, position);

    }

    //获取不大于num的最大pack倍数
    private int getMaxCommonMultipleNumber(int num, int pack) {

        // Counts down until num divides by pack, and restarts at pack if it drops below 1. With
        // num 7 and pack 5 it returns 5; with num 3 and pack 5 it reaches 0, switches to 5 and
        // returns 5.
        while (!(num % pack == 0)) {
            num = num - 1;
            if (num < 1) {
                //小于1时取一个包装数
                num = pack;
            }
        }
        return num;
    }


    private void updateNumber(RecommendGoodsBean.DataBean.RowsBean item, int num, int position) {


        // The endpoint follows the count before the change: 0 means the item is new to the cart
        // ("shoppingTrolley/add"), otherwise its count is updated.
        Map<String, String> map = ApiModel.addShopping(item.getCommodityId(), "" + num);


        //如果为原购物车数量为0时，则说明是新加入，
        new OkHttps().put(item.getCommodityShoppingNumber() == 0 ? "shoppingTrolley/add" : "shoppingTrolley/updateCommodityNumber", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                EventBus.getDefault().post(new UpdateShoppingCarEvent());

                // The item is changed in place, so the redraw below shows the new count without a
                // new request.
                item.setCommodityShoppingNumber(num);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(String msg) {
            }

            @Override
            public void error(String e) {
            }

            @Override
            public void gologin() {
            }
        });
    }

    private void deleteShoppingCar(String shoppingTrolleyId, int position) {


        // Deletes by cart entry id and only redraws the grid on success; item counts stay as they
        // were.
        Map<String, String> map = ApiModel.delShopping(shoppingTrolleyId);


        new OkHttps().put("shoppingTrolley/del", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(String msg) {
            }

            @Override
            public void error(String e) {
            }

            @Override
            public void gologin() {
            }
        });
    }
}
