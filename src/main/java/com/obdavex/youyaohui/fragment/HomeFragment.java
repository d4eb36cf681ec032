/*
 * Builds the home screen from three server calls: a page template split by identifier into banner,
 * icon, "commodity1" and "ad1" lists, a headline list for the scrolling ticker, and a hot-search
 * list for a horizontal chip row. The template lists feed two banners, a five-column button grid
 * and a three-tab pager. Taps on banners, ads and grid buttons all go through jumpFunction, which
 * routes by the item's jumpPage code. The app bar offset listener gates pull-to-refresh and
 * recolors the top bar from bannerIndex, which the banner's page-change callback keeps current.
 * The scan button launches a QR scanner whose result is posted to a scan-login endpoint.
 */
package com.obdavex.youyaohui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.youyaohui.R;
import com.obdavex.youyaohui.activity.CollarRollActivity;
import com.obdavex.youyaohui.activity.DrugDetailsActivity;
import com.obdavex.youyaohui.activity.FollowGoodsActivity;
import com.obdavex.youyaohui.activity.MessageActivity;
import com.obdavex.youyaohui.activity.ScanLoginActivity;
import com.obdavex.youyaohui.activity.SearchActivity;
import com.obdavex.youyaohui.activity.SearchDetailsActivity;
import com.obdavex.youyaohui.activity.WebActivity;
import com.obdavex.youyaohui.activity.YaoToutiaoActivity;
import com.obdavex.youyaohui.adapter.FragmentAdapter;
import com.obdavex.youyaohui.adapter.HomeBtnAdapter;
import com.obdavex.youyaohui.adapter.HomeHistoryAdapter;
import com.obdavex.youyaohui.base.BaseFragment;
import com.obdavex.youyaohui.base.BaseRowsBean;
import com.obdavex.youyaohui.bean.HomeInfoBean;
import com.obdavex.youyaohui.bean.ScanLoginBean;
import com.obdavex.youyaohui.bean.SearchBean;
import com.obdavex.youyaohui.bean.YaoTouTiaoBean;
import com.obdavex.youyaohui.fragment.home.EventFragment;
import com.obdavex.youyaohui.fragment.home.HistoryGoodsFragment;
import com.obdavex.youyaohui.fragment.home.RecommendFragment;
import com.obdavex.youyaohui.internet.ApiModel;
import com.obdavex.youyaohui.internet.OkHttps;
import com.obdavex.youyaohui.utils.AppUtils;
import com.obdavex.youyaohui.utils.HisSearchUtils;
import com.obdavex.youyaohui.utils.UserManager;
import com.obdavex.youyaohui.utils.XBannerUtils;
import com.obdavex.youyaohui.widget.ScrollTextView;
import com.obdavex.youyaohui.widget.StatusBarView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.stx.xhb.xbanner.XBanner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered as its own app bar offset listener and as the click listener of the icon grid
 * adapter, so both callbacks below run on this instance.
 */
public class HomeFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, HomeBtnAdapter.OnItemClickListner {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.home_xb_banner)
    XBanner homeBanner;

    @BindView(R.id.statbar)
    StatusBarView statbar;
    @BindView(R.id.home_et_search)
    EditText homeEtSearch;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.home_img_banner)
    ImageView img_banner;
    @BindView(R.id.home_rv_btn)
    RecyclerView homeRvBtn;
    @BindView(R.id.home_tab_btn)
    TabLayout homeTabBtn;
    @BindView(R.id.home_viewpage)
    ViewPager homeViewpage;
    @BindView(R.id.home_scrolltextview)
    ScrollTextView scrollTextView;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.img_msg)
    ImageView img_msg;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.rv_history_flow)
    RecyclerView rvHistoryFlow;
    @BindView(R.id.ll_background_top)
    LinearLayout llbagTop;
    //扫描二维码权限
    String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private XBannerUtils xBannerUtils;
    private EventFragment eventFragment;
    private HistoryGoodsFragment historyGoodsFragment;
    private RecommendFragment recommendFragment;
    /**
     * Replaced by reference on each template load rather than cleared, and indexed by bannerIndex
     * in two places, so its size bounds every valid bannerIndex.
     */
    private List<HomeInfoBean.TemplateBean.ListBean.DataBean> bannersList = new ArrayList<>();
    private List<HomeInfoBean.TemplateBean.ListBean.DataBean> iconList = new ArrayList<>();
    /**
     * Cleared and refilled in place on each load, so the same list instance is the one handed to
     * the event tab's arguments.
     */
    private List<HomeInfoBean.TemplateBean.ListBean.DataBean> commodityList = new ArrayList<>();
    private List<HomeInfoBean.TemplateBean.ListBean.DataBean> adList = new ArrayList<>();
    /**
     * Position of the banner page currently shown; read by onOffsetChanged to pick the top bar
     * color while the app bar is not fully collapsed.
     */
    private int bannerIndex = 0;
    private int mHeight;
    /**
     * Matched against requestCode in onActivityResult to recognise the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 1000;
    private HisSearchUtils hisSearchUtils;

    @BindView(R.id.banner_ad1)
    XBanner banner_ad1;
    @BindView(R.id.img_ad1)
    ImageView img_ad1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, because initView and listenerEvent touch the bound views
        // directly.
        init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Records the tab strip's top position each time the fragment becomes visible to the
            // user.
            mHeight = homeTabBtn.getTop();
        }
    }

    private void init() {
        // The helpers are created before initView so that callbacks from the first loads can
        // already use xBannerUtils.
        hisSearchUtils = new HisSearchUtils(getActivity());
        xBannerUtils = new XBannerUtils(getActivity());
        initView();
        listenerEvent();
    }

    //跳转
    private void jumpFunction(HomeInfoBean.TemplateBean.ListBean.DataBean dataBean) {
        // jumpPage "0" selects an in-app page by the linkAddress id; Gson parses an untyped JSON
        // object into a LinkedTreeMap and its numbers into Double, so an id of 1 reads back as
        // "1.0" and is compared that way.
        if (dataBean.getJumpPage().equals("0")) {
            if (((LinkedTreeMap) dataBean.getLinkAddress()).get("id").toString().equals("1.0")) {
                startActivity(new Intent(getActivity(), SearchDetailsActivity.class).putExtra("searchname", ((LinkedTreeMap) dataBean.getLinkAddress()).get("keywords").toString()));
            } else if (((LinkedTreeMap) dataBean.getLinkAddress()).get("id").toString().equals("2.0")) {
                // Ids 2 and 4 only show a toast; ids outside 1 to 6 do nothing.
                AppUtils.toast("功能暂未开发");
            } else if (((LinkedTreeMap) dataBean.getLinkAddress()).get("id").toString().equals("3.0")) {
                startActivity(new Intent(getActivity(), FollowGoodsActivity.class));
            } else if (((LinkedTreeMap) dataBean.getLinkAddress()).get("id").toString().equals("4.0")) {
                AppUtils.toast("功能暂未开发");
            } else if (((LinkedTreeMap) dataBean.getLinkAddress()).get("id").toString().equals("5.0")) {
                startActivity(new Intent(getActivity(), SearchDetailsActivity.class).putExtra("searchname", ((LinkedTreeMap) dataBean.getLinkAddress()).get("keywords").toString()));
            } else if (((LinkedTreeMap) dataBean.getLinkAddress()).get("id").toString().equals("6.0")) {
                startActivity(new Intent(getActivity(), CollarRollActivity.class));
            }
        } else if (dataBean.getJumpPage().equals("1")) {
            // jumpPage "1" opens the hint URL in the in-app web page, appending the customer id
            // with "&" so it joins the URL's query string.
            Uri uri = Uri.parse(((LinkedTreeMap) dataBean.getLinkAddress()).get("hint").toString());
            startActivity(new Intent(getActivity(), WebActivity.class).putExtra("webview_url", uri + "&customerId=" + UserManager.getUser().getCustomer().getCustomerId()).putExtra("webview_name", "专题页"));
        } else if (dataBean.getJumpPage().equals("2")) {
            // jumpPage "2" opens a drug detail page for the drugId in the link; jumpPage "3" hands
            // the hint URL to any app that handles ACTION_VIEW. Other jumpPage values are ignored.
            startActivity(new Intent(getActivity(), DrugDetailsActivity.class).putExtra("commodityid", ((LinkedTreeMap) dataBean.getLinkAddress()).get("drugId").toString()));
        } else if (dataBean.getJumpPage().equals("3")) {
            Intent action = new Intent();
            action.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(((LinkedTreeMap) dataBean.getLinkAddress()).get("hint").toString());
            action.setData(content_url);
            startActivity(action);
        }
    }

    private void initView() {
        // Registered before any data loads so the top bar colors follow scrolling from the start;
        // with bannersList still empty they use the fixed fallback color.
        appbar.addOnOffsetChangedListener(this);
        // The three loads run in parallel and each fills its own part of the screen when its
        // response arrives.
        showHome();
        showAdView();
        getHotSearch();
    }

    private void initList() {
        HomeBtnAdapter adapter = new HomeBtnAdapter(getActivity());
        // The grid shows whatever iconList held when showHome finished, so it must be called after
        // the template loop assigns it.
        adapter.setData(iconList);
        adapter.setOnItemClickListner(this);
        homeRvBtn.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        homeRvBtn.setAdapter(adapter);
    }

    //获取热门搜索
    private void getHotSearch() {
        // Each success builds a new adapter and layout manager, so a refresh fully replaces the
        // chip row; failures leave the previous row in place.
        new OkHttps().put("/commodity/getHotSearch", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                SearchBean bean = new Gson().fromJson(data, SearchBean.class);
                List<String> stringList = bean.getData();
                List<BaseRowsBean> baseRowsBeans = new ArrayList<>();
                // Each hot-search string becomes one BaseRowsBean carrying only its name, the row
                // type the history adapter displays.
                for (int s = 0; s < stringList.size(); s++) {
                    BaseRowsBean rowsBean = new BaseRowsBean();
                    rowsBean.setName(stringList.get(s));
                    baseRowsBeans.add(rowsBean);
                }
                HomeHistoryAdapter adapter = new HomeHistoryAdapter(getActivity());
                rvHistoryFlow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
                rvHistoryFlow.setAdapter(adapter);
                adapter.setData(baseRowsBeans);
                adapter.setOnItemClickListener(new HomeHistoryAdapter.OnClickListener() {
                    @Override
                    public void onItemClickListener(BaseRowsBean rowsBean) {
                        // Tapping a chip searches for its text directly, without going through the
                        // search page.
                        startActivity(new Intent(getActivity(),SearchDetailsActivity.class).putExtra("searchname",rowsBean.getName()));
                    }
                });
            }

            @Override
            public void failed(String data) {

            }

            @Override
            public void error(String data) {

            }

            @Override
            public void gologin() {

            }
        });
    }


    private void showHome() {
        // Called on first show and on every pull-to-refresh; each of the three result callbacks
        // stops the refresh spinner.
        new OkHttps().put("/appCms/getCurTemplate", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                // Checked because the response can arrive after the view has been torn down.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Only the commodity and ad lists are cleared here because they are appended to
                // below; banner and icon lists are replaced wholesale by assignment.
                commodityList.clear();
                adList.clear();
                HomeInfoBean homeInfoBean = new Gson().fromJson(data, HomeInfoBean.class);
                // When the template is missing nothing is rebuilt and the previous banners, grid
                // and tabs stay on screen.
                if (homeInfoBean.getTemplate() != null) {
                    List<HomeInfoBean.TemplateBean.ListBean> list = homeInfoBean.getTemplate().getList();
                    for (int i = 0; i < list.size(); i++) {
                        // The checks are separate ifs, but since the identifiers differ each entry
                        // matches at most one branch; repeated "commodity1" or "ad1" entries are
                        // concatenated, while a repeated "banner" or "icon" keeps only the last.
                        if (list.get(i).getIdentifier().equals("banner")) {
                            bannersList = list.get(i).getData();
                        } if (list.get(i).getIdentifier().equals("icon")) {
                            iconList = list.get(i).getData();
                        } if (list.get(i).getIdentifier().equals("commodity1")) {
                            commodityList.addAll(list.get(i).getData());
                        } if(list.get(i).getIdentifier().equals("ad1")){
                            adList.addAll(list.get(i).getData());
                        }
                    }
                    // Order matters: the banners, grid and tabs all read the lists that the loop
                    // just filled.
                    initBanner();
                    initList();
                    initViewPage();
                }
            }

            @Override
            public void failed(String data) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String data) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void gologin() {

            }
        });
    }

    private void initBanner() {
        // 新的横幅从第一张开始
        bannerIndex = 0;
        //广告轮播
        List<String> imglistBanner = new ArrayList<>();
        for (int i = 0; i < bannersList.size(); i++) {
            imglistBanner.add(bannersList.get(i).getImgUrl());
        }
        // The static image stays visible and the banner stays hidden when there are no banner
        // images; the banner is still configured with the empty list.
        if (imglistBanner.size() > 0) {
            img_banner.setVisibility(View.GONE);
            homeBanner.setVisibility(View.VISIBLE);
        }
        xBannerUtils.setBanner(homeBanner, imglistBanner, R.mipmap.kunyi2, null, new XBannerUtils.XbannerItemOnClick() {
            @Override
            public void OnChangeListener(int index) {
                // Tracks the shown page so onOffsetChanged can restore this color after a scroll;
                // all three top views take the banner's backgroundColor string, which
                // Color.parseColor must be able to read.
                bannerIndex = index;
                statbar.setBackgroundColor(Color.parseColor(bannersList.get(bannerIndex).getBackgroundColor()));
                ll_top.setBackgroundColor(Color.parseColor(bannersList.get(bannerIndex).getBackgroundColor()));
                llbagTop.setBackgroundColor(Color.parseColor(bannersList.get(bannerIndex).getBackgroundColor()));
            }

            @Override
            public void OnItemClick(XBanner banner, Object model, View view, int position) {
                // position indexes bannersList because imglistBanner was built from it in the same
                // order.
                jumpFunction(bannersList.get(position));
            }
        });

        // The ad banner follows the same pattern as the main banner, but its page changes do not
        // affect any colors.
        List<String> imglistAD = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            imglistAD.add(adList.get(i).getImgUrl());
        }
        if (imglistAD.size() > 0) {
            img_ad1.setVisibility(View.GONE);
            banner_ad1.setVisibility(View.VISIBLE);
        }
        xBannerUtils.setBanner(banner_ad1, imglistAD, R.mipmap.kunyi2, null, new XBannerUtils.XbannerItemOnClick() {
            @Override
            public void OnChangeListener(int position) {
            }

            @Override
            public void OnItemClick(XBanner banner, Object model, View view, int position) {
                // As with the main banner, position indexes adList because the image list was
                // built from it in the same order.
                jumpFunction(adList.get(position));
            }
        });
    }

    private void showAdView() {
        // The request parameters come from ApiModel.heardList with the argument "1".
        Map<String,String> mapCustomer = ApiModel.heardList("1");
        new OkHttps().put("headline/list", mapCustomer, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                YaoTouTiaoBean bean = new Gson().fromJson(data, YaoTouTiaoBean.class);
                // The ticker is only set up when the response has a non-empty row list; otherwise
                // the previous ticker, if any, keeps running.
                if (bean.getPage() != null && bean.getPage().getRows() != null) {
                    if (bean.getPage().getRows().size() > 0) {
                        List<YaoTouTiaoBean.PageBean.RowsBean> list = bean.getPage().getRows();
                        initScrollViewText(list);
                    }
                }
            }

            @Override
            public void failed(String data) {

            }

            @Override
            public void error(String data) {

            }

            @Override
            public void gologin() {

            }
        });

    }

    private void initScrollViewText(List<YaoTouTiaoBean.PageBean.RowsBean> list) {
        List<String> strings = new ArrayList<>();
        for (YaoTouTiaoBean.PageBean.RowsBean rowsBean : list) {
            // Rows without a title are skipped, so the ticker can show fewer lines than there are
            // rows.
            if (rowsBean.getTitle() != null) {
                strings.add(rowsBean.getTitle());
            }
        }

        scrollTextView.setList(strings);
        scrollTextView.startScroll();
        scrollTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the ticker opens the full headline list, not the tapped line.
                startActivity(new Intent(getActivity(), YaoToutiaoActivity.class));
            }
        });

    }

    //首页标签页
    private void initViewPage() {
        // New tab fragments are made on every template load; the titles are added in the same
        // order as the fragments so each tab gets its matching label.
        List<BaseFragment> list = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        eventFragment = new EventFragment();
        historyGoodsFragment = new HistoryGoodsFragment();
        recommendFragment = new RecommendFragment();
        list.add(eventFragment);
        titleList.add("活动专区");
        Bundle bundle = new Bundle();
        // commodityList is declared as a List but always holds the ArrayList it was created with,
        // so the Serializable cast succeeds.
        bundle.putSerializable("commodityList", (Serializable) commodityList);
        eventFragment.setArguments(bundle);
        list.add(historyGoodsFragment);
        titleList.add("常购清单");
        list.add(recommendFragment);
        titleList.add("为你推荐");
        // Uses the activity's fragment manager, as given by
        // getActivity().getSupportFragmentManager().
        FragmentAdapter adapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), list, titleList);
        homeViewpage.setAdapter(adapter);
        homeViewpage.setCurrentItem(0);
        // Linking the tab strip after the adapter is set makes it create one tab per page using
        // the adapter's titles.
        homeTabBtn.setupWithViewPager(homeViewpage);
    }


    private void listenerEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the same three loads that initView starts.
                showHome();
                showAdView();
                getHotSearch();
            }
        });
        //扫描
        llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //动态权限适配
                if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
                    // With both permissions held the scanner starts for a result; otherwise they
                    // are requested with request code 1 and the user has to tap the scan button
                    // again.
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                } else {
                    EasyPermissions.requestPermissions(getActivity(), "需要获取您的相机权限", 1, permissions);
                }
            }
        });
        //消息
        llMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
        //搜索按钮
        homeEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action saves the typed text to the search history under the key
                // "history", passing 5 as the last argument; returning true consumes the action.
                hisSearchUtils.setSearch("history", homeEtSearch.getText().toString(), 5);
                return true;
            }
        });
        //搜索文本框
        homeEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the search box opens the dedicated search page rather than searching
                // from here.
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0), so
        // pulling down while the bar is part-way collapsed scrolls instead of refreshing.
        if (Math.abs(verticalOffset) == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        // Fully collapsed when the offset reaches the total scroll range, e.g. a range of 300 and
        // an offset of -300; the top bar then turns white and switches to the collapsed icons and
        // search background.
        if (appbar.getTotalScrollRange() <= Math.abs(verticalOffset)) {
            statbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ll_top.setBackgroundColor(Color.parseColor("#FFFFFF"));
            img_scan.setBackgroundResource(R.mipmap.ic_scan_top);
            img_msg.setBackgroundResource(R.mipmap.ic_msg_top);
            homeEtSearch.setBackgroundResource(R.drawable.home_search);
        } else {
            // Otherwise the top bar takes the shown banner's color, or the fixed fallback color
            // when no banners are loaded.
            if (bannersList.size() > 0) {
                statbar.setBackgroundColor(Color.parseColor(bannersList.get(bannerIndex).getBackgroundColor()));
                ll_top.setBackgroundColor(Color.parseColor(bannersList.get(bannerIndex).getBackgroundColor()));
                llbagTop.setBackgroundColor(Color.parseColor(bannersList.get(bannerIndex).getBackgroundColor()));
            } else {
                statbar.setBackgroundColor(Color.parseColor("#5DB767"));
                ll_top.setBackgroundColor(Color.parseColor("#5DB767"));
                llbagTop.setBackgroundColor(Color.parseColor("#5DB767"));
            }
            img_scan.setBackgroundResource(R.mipmap.ic_home_scan);
            img_msg.setBackgroundResource(R.mipmap.ic_home_msg);
            homeEtSearch.setBackgroundResource(R.drawable.search_background);

        }
    }



    private void scanLoginQrCode(final String content) {

        // The scanned text is sent as the request parameters built by ApiModel.scanLoginQrCode.
        Map<String, String> map = ApiModel.scanLoginQrCode(content);

        new OkHttps().put("mallCustomer/scanLoginQrCode", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                ScanLoginBean bean = new Gson().fromJson(data, ScanLoginBean.class);
                // Only a response code of 0 opens the confirmation page, which receives the same
                // scanned text; other codes, failures and errors are ignored.
                if (bean.getCode()==0) {
                    startActivity(new Intent(getActivity(), ScanLoginActivity.class).putExtra("content", content));
                }
            }


            @Override
            public void failed(String data) {

            }

            @Override
            public void error(String data) {

            }

            @Override
            public void gologin() {

            }
        });

    }

    @Override
    public void onItemClick(HomeInfoBean.TemplateBean.ListBean.DataBean dataBean) {
        // Grid buttons use the same routing as banner and ad taps.
        jumpFunction(dataBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan result carrying data is handled; the scanned text is read from
        // the "codedContent" extra and passed on for scan login.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                scanLoginQrCode(content);
                Log.e("DDD", "扫描结果为：" + content);
            }
        }
    }


}
