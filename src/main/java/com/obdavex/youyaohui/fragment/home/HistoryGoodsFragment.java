/*
 * Shows the user's purchase history as a paged list filtered by time, and lets the user change
 * cart quantities from it. onViewCreated resets the query to all-time, page 1, and calls
 * historyBuy. Its callback rebuilds the adapter for page 1 and appends later pages, and onLoadMore
 * moves to the next page. onActivityResult turns FilterTimeActivity's result into the shared
 * startTime, endTime, dateSegmentType, type and page fields before querying again. Add, reduce and
 * typed quantities are converted to package counts and sent through updateNumber, which posts
 * UpdateShoppingCarEvent on success.
 */
package com.obdavex.youyaohui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.activity.DrugDetailsActivity;
import com.obdavex.youyaohui.activity.FilterTimeActivity;
import com.obdavex.youyaohui.adapter.HistoryGoodsAdapter;
import com.obdavex.youyaohui.base.BaseAdapter;
import com.obdavex.youyaohui.base.BaseFragment;
import com.obdavex.youyaohui.bean.HistoryGoodsBean;
import com.obdavex.youyaohui.event.UpdateShoppingCarEvent;
import com.obdavex.youyaohui.internet.ApiModel;
import com.obdavex.youyaohui.internet.OkHttps;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HistoryGoodsFragment extends BaseFragment implements HistoryGoodsAdapter.OnItemClickListner, BaseAdapter.OnLoadMoreListener {

    @BindView(R.id.history_goods_ll_month)
    LinearLayout historyGoodsLlMonth;

    @BindView(R.id.history_goods_rv)
    RecyclerView historyGoodsRv;

    @BindView(R.id.riliText)
    TextView riliText;  //日历

    @BindView(R.id.history_tv_num)
    TextView historyTvNum;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private HistoryGoodsAdapter adapter;
    /**
     * A 1-based page index. It is set back to 1 whenever the filter changes and raised by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * Refilled only when page 1 arrives; rows from later pages go straight to adapter.appendData.
     */
    List<HistoryGoodsBean.DataBean.RowsBean> list = new ArrayList<>();

    /**
     * Each filter choice clears whichever of these three fields it does not use, so old values
     * never reach the next request.
     */
    private String startTime = "";
    private String endTime = "";
    private String dateSegmentType = "";
    /**
     * "1" queries all time, or the dateSegmentType days. "2" queries the startTime–endTime range
     * chosen in FilterTimeActivity.
     */
    private String type = "1";  //2：自定义时间


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts from the all-time query's first page, whatever was chosen before.
        type = "1";
        page = 1;
        historyBuy();

        initListener();

    }

    private void initListener() {

        historyGoodsLlMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getActivity(),
                        FilterTimeActivity.class), GOTOFILTERTIMECODE);

            }
        });
    }


    private void historyBuy() {

        // The request is built from the filter fields and page as they are when this call starts,
        // so callers set them first.
        Map<String, String> map = ApiModel.historyBuy(type, startTime, endTime, dateSegmentType, page);

        new OkHttps().put("commodity/historyBuy", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {

                HistoryGoodsBean bean = new Gson().fromJson(result, HistoryGoodsBean.class);

                // Shows the server's total count, or "0" when the response has no data object.
                historyTvNum.setText(bean.getData() == null ? "0" : bean.getData().getTotal() + "");

                // An empty or missing rows list counts as no result. On page 1 that shows the
                // no-data view; on a later page it only stops further loading.
                if (bean != null && bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {

                    llNoData.setVisibility(View.GONE);
                    historyGoodsRv.setVisibility(View.VISIBLE);

                    // Later pages are appended to the existing adapter. Page 1 replaces the list
                    // and builds a new adapter through initList, which drops the old scroll state.
                    if (page > 1) {
                        adapter.appendData(bean.getData().getRows());
                        adapter.notifyDataSetChanged();
                    } else {
                        list.clear();
                        list.addAll(bean.getData().getRows());
                        initList();
                    }

                } else {
                    if (page > 1) {
                        // An empty later page is treated as the end, so the adapter stops asking
                        // for more.
                        adapter.hasMore(false);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        historyGoodsRv.setVisibility(View.GONE);
                    }
                }


            }

            // Failures, errors and login prompts leave the list and counters as they were.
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

    private void initList() {

        // A new adapter is made for each first page. Loading more is offered only when that page
        // has at least 10 rows: 12 rows enable it, 7 do not.
        adapter = new HistoryGoodsAdapter(getActivity());
        adapter.setData(list);
        adapter.hasMore(list.size() >= 10);
        adapter.setOnItemClickListner(this);
        adapter.setOnLoadMoreListener(this);
        historyGoodsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        historyGoodsRv.setAdapter(adapter);
    }


    @Override
    public void onItemClick(HistoryGoodsBean.DataBean.RowsBean dataBean) {
        startActivity(new Intent(getActivity(),
                DrugDetailsActivity.class).putExtra("commodityid",
                dataBean.getCommodityId()));
    }

    @Override
    public void onAddClick(HistoryGoodsBean.DataBean.RowsBean item, int position) {

        // The step is modCount, or mediumPackage when isRetail is "1". For example, 6 in the cart
        // with a modCount of 3 sends 9.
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
    public void onReduceClick(HistoryGoodsBean.DataBean.RowsBean item, int position) {

        String isRetail = item.getIsRetail();
        int num = item.getCommodityShoppingNumber();

        int pack = item.getModCount();

        if (("1").equals(isRetail)) {
            //个数以中包装为准
            pack = item.getMediumPackage();
        }

        // No lower bound is applied here: 3 in the cart minus a step of 3 sends 0, and a smaller
        // count sends a negative number.
        num -= pack;

        updateNumber(item, num, position);

    }

    @Override
    public void onTextChanged(HistoryGoodsBean.DataBean.RowsBean item, int position, String text) {

        String isRetail = item.getIsRetail();
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text. Retail items
        // use a pack of 1, so their typed number passes through unchanged; other items round down
        // to a multiple of modCount.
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
        // num 10 and pack 4 it returns 8; with num 2 and pack 4 it goes 1, then 0, jumps to 4 and
        // returns 4. A num of 0 returns 0 at once, and a pack of 0 throws ArithmeticException on
        // the remainder.
        while (!(num % pack == 0)) {
            num = num - 1;
            if (num < 1) {
                //小于1时取一个包装数
                num = pack;
            }
        }
        return num;
    }


    private void updateNumber(HistoryGoodsBean.DataBean.RowsBean item, int num, int position) {


        // The endpoint follows the item's count before the change: 0 means a new cart entry
        // ("shoppingTrolley/add"), anything else an update. The local count changes only once the
        // call succeeds, so this check never sees the new value.
        Map<String, String> map = ApiModel.addShopping(item.getCommodityId(), "" + num);


        //如果为原购物车数量为0时，则说明是新加入，
        new OkHttps().put(item.getCommodityShoppingNumber() == 0 ? "shoppingTrolley/add" : "shoppingTrolley/updateCommodityNumber", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                // Tells other EventBus subscribers that the cart changed before the row is redrawn
                // with the new count.
                EventBus.getDefault().post(new UpdateShoppingCarEvent());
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


        // Sends only the cart entry id. On success the adapter is redrawn, but no item count is
        // changed here.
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

    /**
     * Request code for FilterTimeActivity; the result codes checked below are 292, 293 and 294.
     */
    private static final int GOTOFILTERTIMECODE = 291;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GOTOFILTERTIMECODE) {
            // 293 carries a custom start and end date, shown as "start至end", and queries with type
            // "2".
            if (resultCode == 293) {
                //自定义时间
                startTime = data.getStringExtra("starttime");
                endTime = data.getStringExtra("endtime");

                riliText.setText(startTime + "至" + endTime);

                dateSegmentType = "";
                type = "2";
                page = 1;
                historyBuy();

            } else if (resultCode == 292) {
                //近一段时间
                dateSegmentType = data.getStringExtra("timetype");

                // "1" is labelled today and "7" as the last 7 days; any other value is labelled as
                // this month.
                if (("1").equals(dateSegmentType)) {
                    riliText.setText("今日");
                } else if (("7").equals(dateSegmentType)) {
                    riliText.setText("近7日");
                } else {
                    riliText.setText("本月");

                }

                // The segment replaces the range and is queried from page 1.
                startTime = "";
                endTime = "";
                type = "1";
                page = 1;
                historyBuy();

            } else if (resultCode == 294) {
                //全部时间
                startTime = "";
                endTime = "";
                dateSegmentType = "";
                // 294 clears all three filter fields and puts back the plain "时间" label.
                riliText.setText("时间");
                type = "1";
                page = 1;
                historyBuy();
            }
        }
    }

    @Override
    public void onLoadMore() {

        // The page is raised before the request, so the callback's page > 1 branch appends the
        // rows.
        page++;
        historyBuy();

    }
}
