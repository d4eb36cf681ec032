/*
 * Robolectric tests of the home screen in MainActivity. Each test opens it through startHome and
 * checks views by id. The tests cover the loaded banners, icon grid, tabs, ticker and hot-search
 * list; the screens that taps lead to; how the header changes as the app bar collapses; and
 * scan-to-login. Tests that need an account call login before the screen starts. Two helpers read
 * a view's background, either as a plain color or as the resource it was created from.
 */
package com.obdavex.youyaohui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obdavex.youyaohui.activity.*;
import com.stx.xhb.xbanner.XBanner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// the home screen, driven as a user drives it, with the stub server answering
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest extends Support {

    /**
     * Casts the background to ColorDrawable, so it throws ClassCastException when the view has
     * another kind of drawable.
     */
    private static int color(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Uses Robolectric's shadow to return the resource id the background was created from, which
     * can be compared with an R id.
     */
    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeLoadsBannersIconsTabsTickerAndHotSearch() throws Exception {
        MainActivity activity = startHome().get();

        XBanner banner = activity.findViewById(R.id.home_xb_banner);
        // The stub data gives three main banners and one ad banner, and once banners load their
        // placeholder images are hidden.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(1, ((XBanner) activity.findViewById(R.id.banner_ad1)).getAdapter().getCount());
        for (int placeholder : new int[]{R.id.home_img_banner, R.id.img_ad1}) {
            assertEquals(View.GONE, activity.findViewById(placeholder).getVisibility());
        }
        // Selecting the second banner must paint the status bar and both top areas in that
        // banner's color, #1E88E5.
        banner.setCurrentItem(1);
        for (int id : new int[]{R.id.statbar, R.id.ll_top, R.id.ll_background_top}) {
            assertEquals(Color.parseColor("#1E88E5"), color(activity, id));
        }

        RecyclerView icons = activity.findViewById(R.id.home_rv_btn);
        // Nine icons, laid out five to a row.
        assertEquals(9, icons.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) icons.getLayoutManager()).getSpanCount());
        TabLayout tabs = activity.findViewById(R.id.home_tab_btn);
        // The tab titles are joined with spaces, so one assertion checks all three and their
        // order.
        assertEquals("活动专区 常购清单 为你推荐", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        RecyclerView hotSearch = activity.findViewById(R.id.rv_history_flow);
        assertEquals(5, hotSearch.getAdapter().getItemCount());
        TextView ticker = activity.findViewById(R.id.home_scrolltextview);
        assertEquals("冬季流感高发，备足感冒药", ticker.getText().toString());
        // Advancing the clock three seconds, the ScrollTextView period, must move the ticker to
        // its next headline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("新版医保目录公布", ticker.getText().toString());

        // 下拉刷新：三个请求都重新发出
        RecyclerView.Adapter oldHotSearch = hotSearch.getAdapter();
        // Clearing the ticker, and keeping the old hot-search adapter, lets the wait below tell
        // that the refresh replaced both.
        ticker.setText("");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly instead of performing a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Passes only once all three are true: the hot-search adapter is a new one, the ticker has
        // text again and refreshing has stopped.
        waitUntil(() -> hotSearch.getAdapter() != oldHotSearch && ticker.getText().length() > 0 && !swipe.isRefreshing());
    }

    @Test
    public void bannerAdAndIconTapsRouteByJumpPage() throws Exception {
        // Logs in before opening home. The topic link below expects customerId=1001 in its URL.
        login("13800000001", "123456");
        MainActivity activity = startHome().get();
        // host is the stub server's address, and it is used to build the URLs the taps are
        // expected to open.
        String host = server.host();

        ((XBanner) activity.findViewById(R.id.home_xb_banner)).getChildAt(0).performClick();
        assertStarted(activity, SearchDetailsActivity.class, "searchname", "感冒");
        ((XBanner) activity.findViewById(R.id.banner_ad1)).getChildAt(0).performClick();
        // The ad banner starts a view intent on a URL instead of an app screen. Action and data
        // are joined so one assertion checks both.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + host + "/h5/ad", view.getAction() + " " + view.getDataString());

        // Each row gives an icon position, the screen it must open, and one extra key and value,
        // with null where no extra is checked. Positions 1, 3 and 8 are checked separately below.
        Object[][] icons = {{0, SearchDetailsActivity.class, "searchname", "感冒"}, {2, FollowGoodsActivity.class, null, null},
                {4, SearchDetailsActivity.class, "searchname", "儿童"}, {5, CollarRollActivity.class, null, null},
                {6, WebActivity.class, "webview_url", host + "/h5/topic?from=icon&customerId=1001"},
                {7, DrugDetailsActivity.class, "commodityid", "1008"}};
        for (Object[] icon : icons) {
            row(activity, R.id.home_rv_btn, (Integer) icon[0]).performClick();
            assertStarted(activity, (Class<?>) icon[1], (String) icon[2], (String) icon[3]);
        }
        for (int id : new int[]{1, 3}) {
            // Resetting toasts before each tap makes sure the toast read afterwards came from that
            // tap.
            ShadowToast.reset();
            row(activity, R.id.home_rv_btn, id).performClick();
            assertEquals("功能暂未开发", ShadowToast.getTextOfLatestToast());
            // Besides the toast, the tap must start no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        row(activity, R.id.home_rv_btn, 8).performClick();
        // Icon 8 opens the partner page on the server host.
        assertEquals(host + "/h5/partner", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchBoxHotSearchTickerAndMessagesOpenTheirScreens() throws Exception {
        MainActivity activity = startHome().get();

        // The first hot-search word must open search details with that word as searchname.
        row(activity, R.id.rv_history_flow, 0).performClick();
        assertStarted(activity, SearchDetailsActivity.class, "searchname", "阿莫西林");
        activity.findViewById(R.id.home_scrolltextview).performClick();
        assertStarted(activity, YaoToutiaoActivity.class, null, null);
        activity.findViewById(R.id.ll_msg).performClick();
        assertStarted(activity, MessageActivity.class, null, null);
        // Tapping the search box opens SearchActivity, while the typing and search actions below
        // still go to this same EditText.
        EditText search = activity.findViewById(R.id.home_et_search);
        search.performClick();
        assertStarted(activity, SearchActivity.class, null, null);

        // 搜索历史：最新的在前，不重复，最多5条
        for (String word : new String[]{"感冒灵", "布洛芬", "板蓝根", "感冒灵", "维C", "钙片", "口罩"}) {
            // Trace of the seven words: the second 感冒灵 moves to the front instead of being stored
            // twice. 口罩 then makes six entries, so the oldest one left, 布洛芬, is cut. That leaves
            // the five entries stored under the key history.
            search.setText(word);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals("[\"口罩\",\"钙片\",\"维C\",\"感冒灵\",\"板蓝根\"]",
                activity.getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("history", null));
    }

    @Test
    public void theHeaderTurnsWhiteOnlyWhenTheAppBarIsCollapsed() throws Exception {
        MainActivity activity = startHome().get();
        AppBarLayout appbar = activity.findViewById(R.id.appbar);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        // 看过第三张横幅后刷新，只剩一张横幅
        ((XBanner) activity.findViewById(R.id.home_xb_banner)).setCurrentItem(2);
        // The server's private template field is swapped by reflection for a response with one
        // banner colored #43A047. It is restored after the refresh, so later requests get the
        // usual data again.
        Object template = ReflectionHelpers.getField(server, "template");
        ReflectionHelpers.setField(server, "template", "{\"list\":[{\"identifier\":\"banner\",\"data\":[{\"backgroundColor\":\"#43A047\"}]}]}");
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Waiting for refreshing to stop makes sure the one-banner response was applied before the
        // template is put back.
        waitUntil(() -> !swipe.isRefreshing());
        ReflectionHelpers.setField(server, "template", template);

        // Collapsing without animation, then idling the looper, delivers the offset change at
        // once. While collapsed, swipe refresh is off, and the header turns white with the
        // top-style scan and search backgrounds.
        appbar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isEnabled());
        assertEquals(Color.WHITE, color(activity, R.id.statbar));
        assertEquals(R.mipmap.ic_scan_top, background(activity, R.id.img_scan));
        assertEquals(R.drawable.home_search, background(activity, R.id.home_et_search));

        // Expanding again turns swipe refresh back on. The status bar takes the single banner's
        // #43A047, not the color of the third banner that was viewed before the refresh.
        appbar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(swipe.isEnabled());
        assertEquals(Color.parseColor("#43A047"), color(activity, R.id.statbar));
        assertEquals(R.mipmap.ic_home_scan, background(activity, R.id.img_scan));
    }

    @Test
    public void scanToLogInAsksForTheCameraThenConfirmsTheCodeOnce() throws Exception {
        login("13800000001", "123456");
        MainActivity activity = startHome().get();

        // This first tap comes before the camera permission is granted, so the shadow records a
        // CAMERA request and a REQUEST_PERMISSIONS activity start.
        activity.findViewById(R.id.ll_scan).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // With both permissions granted, the next taps go on to start CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The stub server issues one code, and the loop below sends the same code twice.
        String code = server.issueQrCode();
        for (int attempt = 0; attempt < 2; attempt++) {
            activity.findViewById(R.id.ll_scan).performClick();
            Intent scan = assertStarted(activity, CaptureActivity.class, null, null);
            ShadowToast.reset();
            // The scan result is delivered with the code in the codedContent extra.
            shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
            if (attempt == 0) {
                // On the first attempt the confirm screen starts asynchronously, so the test waits
                // for it. It then builds ScanLoginActivity from that intent and checks that the
                // title carries the code.
                waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
                Intent confirm = assertStarted(activity, ScanLoginActivity.class, "content", code);
                assertEquals("扫码登录 " + code, Robolectric.buildActivity(ScanLoginActivity.class, confirm).setup().get().getTitle().toString());
            } else {
                // The second attempt with the same code shows only a toast and opens nothing, so
                // each code confirms a login once.
                waitUntil(() -> ShadowToast.getLatestToast() != null);
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
    }
}
