/*
 * Shows a vertical list of home-page event entries passed in through the fragment arguments, and
 * turns clicks into navigation. initList reads the "commodityList" argument and hands it to an
 * EventListAdapter, with this fragment as the click listener. Image clicks go through
 * jumpFunction, which branches on the entry's jumpPage code and its linkAddress map. Product
 * clicks open DrugDetailsActivity directly.
 */
package com.obdavex.youyaohui.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.activity.CollarRollActivity;
import com.obdavex.youyaohui.activity.DrugDetailsActivity;
import com.obdavex.youyaohui.activity.FollowGoodsActivity;
import com.obdavex.youyaohui.activity.SearchDetailsActivity;
import com.obdavex.youyaohui.activity.WebActivity;
import com.obdavex.youyaohui.adapter.EventListAdapter;
import com.obdavex.youyaohui.base.BaseFragment;
import com.obdavex.youyaohui.bean.HomeInfoBean;
import com.obdavex.youyaohui.utils.AppUtils;
import com.obdavex.youyaohui.utils.UserManager;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseFragment implements EventListAdapter.OnItemClickListner {

    @BindView(R.id.event_rv)
    RecyclerView eventRv;

    /**
     * Replaced in initList by the list from the arguments, so the empty list set here is never
     * shown.
     */
    private List<HomeInfoBean.TemplateBean.ListBean.DataBean> commodityList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initList();

    }

    private void initList() {

        // The arguments must hold a serializable list under "commodityList", and the cast is
        // unchecked, so any other element type fails only when the items are used.
        commodityList = (List<HomeInfoBean.TemplateBean.ListBean.DataBean>) getArguments().getSerializable("commodityList");

        EventListAdapter adapter = new EventListAdapter(getActivity());
        adapter.setData(commodityList);
        adapter.setOnItemClickListner(this);
        eventRv.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false));
        eventRv.setAdapter(adapter);
    }

    private void jumpFunction(HomeInfoBean.TemplateBean.ListBean.DataBean data) {
        // jumpPage "0" opens a screen inside the app, "1" a web page in WebActivity, "2" a product
        // and "3" an external link; any other value does nothing. linkAddress is read as a Gson
        // LinkedTreeMap, where Gson stores untyped JSON numbers as Double, so an id of 1 reads
        // back as "1.0". That is why the ids are compared with "1.0" through "6.0".
        if (data.getJumpPage().equals("0")) {
            //商城内页面
            if (((LinkedTreeMap) data.getLinkAddress()).get("id").toString().equals("1.0")) {
                //搜索
                startActivity(new Intent(getActivity(), SearchDetailsActivity.class).putExtra("searchname", ((LinkedTreeMap) data.getLinkAddress()).get("keywords").toString()));
            } else if (((LinkedTreeMap) data.getLinkAddress()).get("id").toString().equals("2.0")) {
                // Ids 2.0 and 4.0 only show this toast and open nothing.
                AppUtils.toast("功能暂未开发");
            } else if (((LinkedTreeMap) data.getLinkAddress()).get("id").toString().equals("3.0")) {
                //我的关注
                startActivity(new Intent(getActivity(), FollowGoodsActivity.class));
            } else if (((LinkedTreeMap) data.getLinkAddress()).get("id").toString().equals("4.0")) {
                AppUtils.toast("功能暂未开发");
            } else if (((LinkedTreeMap) data.getLinkAddress()).get("id").toString().equals("5.0")) {
                // Id 5.0 opens the same search screen as 1.0, using the "keywords" entry as the
                // search text.
                startActivity(new Intent(getActivity(), SearchDetailsActivity.class).putExtra("searchname", ((LinkedTreeMap) data.getLinkAddress()).get("keywords").toString()));
            } else if (((LinkedTreeMap) data.getLinkAddress()).get("id").toString().equals("6.0")) {
                startActivity(new Intent(getActivity(), CollarRollActivity.class));
            }
        } else if (data.getJumpPage().equals("1")) {
            //H5链接
            Uri uri = Uri.parse(((LinkedTreeMap) data.getLinkAddress()).get("hint").toString());      //H5链接地址

            // The customer id is joined with "&", so a hint such as "x?a=1" becomes
            // "x?a=1&customerId=42". The result is only well formed when the hint already has a
            // query string.
            startActivity(new Intent(getActivity(), WebActivity.class).putExtra("webview_url", uri + "&customerId=" + UserManager.getUser().getCustomer().getCustomerId()).putExtra("webview_name", "专题页"));
        } else if (data.getJumpPage().equals("2")) {
            //商品链接
            startActivity(new Intent(getActivity(),
                    DrugDetailsActivity.class).putExtra("commodityid",
                    ((LinkedTreeMap) data.getLinkAddress()).get("drugId").toString()));
        } else if (data.getJumpPage().equals("3")) {
            //三方链接
            Intent intent = new Intent();
            // The external link goes out as an implicit ACTION_VIEW intent, so the system chooses
            // the app. If no app can handle the URI, startActivity throws
            // ActivityNotFoundException.
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(
                    ((LinkedTreeMap) data.getLinkAddress()).get("hint").toString());
            intent.setData(content_url);
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        // Nothing is reloaded on resume; the list keeps what was built in onViewCreated.
        super.onResume();


    }

    @Override
    public void onImgItemClick(HomeInfoBean.TemplateBean.ListBean.DataBean dataBean) {
        // An image click follows the entry's link rules, while a product click below always opens
        // the product detail.
        jumpFunction(dataBean);
    }

    @Override
    public void onItemClick(HomeInfoBean.TemplateBean.ListBean.DataBean.List1Bean dataBean) {
        // Passes the item's commodity id under the "commodityid" extra that DrugDetailsActivity
        // reads.
        startActivity(new Intent(getActivity(),
                DrugDetailsActivity.class).putExtra("commodityid",
                dataBean.getCommodityId()));
    }
}
