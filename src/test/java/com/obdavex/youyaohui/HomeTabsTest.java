/*
 * Robolectric tests of the three pages under the home ViewPager (events, purchase history and
 * recommendations), plus a check of UsedFragment's view bindings. Helpers read a TextView's text,
 * the goods_et_num count in a row or a list's item count. historyTab opens page 1 and waits for
 * the total to appear, and filter drives FilterTimeActivity and hands its result back. One test
 * registers this object with EventBus and counts cart events in cartEvents.
 */
package com.obdavex.youyaohui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obdavex.youyaohui.activity.*;
import com.obdavex.youyaohui.event.UpdateShoppingCarEvent;
import com.obdavex.youyaohui.fragment.coupon.UsedFragment;
import com.obdavex.youyaohui.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// the home screen's tabs, driven as a user drives them, with the stub server answering
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsTest extends Support {

    /**
     * JUnit creates a new instance for each test method, so the count starts at 0 in every test.
     */
    private int cartEvents;

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the goods_et_num text inside the row at the given position of the given list.
     */
    private static String count(MainActivity activity, int listId, int position) {
        return ((TextView) row(activity, listId, position).findViewById(R.id.goods_et_num)).getText().toString();
    }

    private static int rows(MainActivity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Moving the ViewPager to page 1 shows the history tab, and the method returns once
     * history_tv_num has text.
     */
    private static MainActivity historyTab() throws Exception {
        MainActivity activity = startHome().get();
        ((ViewPager) activity.findViewById(R.id.home_viewpage)).setCurrentItem(1);
        waitUntil(() -> text(activity, R.id.history_tv_num).length() > 0);
        return activity;
    }

    // opens the time filter from the history tab, taps a button there and hands its result back
    private static void filter(MainActivity activity, int buttonId, String start, String end) {
        // Tapping the month selector must start FilterTimeActivity. Robolectric does not launch
        // started activities by itself, so that activity is built here from the captured intent.
        activity.findViewById(R.id.history_goods_ll_month).performClick();
        Intent intent = assertStarted(activity, FilterTimeActivity.class, null, null);
        FilterTimeActivity filter = Robolectric.buildActivity(FilterTimeActivity.class, intent).setup().get();
        ((EditText) filter.findViewById(R.id.filter_et_start)).setText(start);
        ((EditText) filter.findViewById(R.id.filter_et_end)).setText(end);
        filter.findViewById(buttonId).performClick();
        // The filter's result code and intent are delivered to the main activity as the result of
        // the intent it started.
        shadowOf(activity).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void eventsTabListsTheTemplatesEventsAndRoutesTaps() throws Exception {
        MainActivity activity = startHome().get();
        // The events tab has two rows. The first row's image opens search details for 秋冬, and the
        // second goods item in the second row opens details for commodity 1005.
        assertEquals(2, rows(activity, R.id.event_rv));
        row(activity, R.id.event_rv, 0).findViewById(R.id.event_img).performClick();
        assertStarted(activity, SearchDetailsActivity.class, "searchname", "秋冬");
        ((ViewGroup) row(activity, R.id.event_rv, 1).findViewById(R.id.event_ll_goods)).getChildAt(1).performClick();
        assertStarted(activity, DrugDetailsActivity.class, "commodityid", "1005");
    }

    @Test
    public void historyPagesToTheEndAndFiltersByTime() throws Exception {
        login("13800000001", "123456");
        MainActivity activity = historyTab();
        int list = R.id.history_goods_rv;
        // The server reports 23 purchases, and only the first page of 10 rows is shown.
        assertEquals("23", text(activity, R.id.history_tv_num));
        assertEquals(10, rows(activity, list));
        // Asking for the last row pages in ten more: 10 becomes 20, then 23, and a third request
        // stays at 23 because nothing is left. The sleep lets each load begin before the wait.
        for (int expected : new int[]{20, 23, 23}) {
            row(activity, list, rows(activity, list) - 1);
            Thread.sleep(200);
            waitUntil(() -> rows(activity, list) == expected);
        }
        // 视图重建后从第一页重新加载
        FragmentManager manager = activity.getSupportFragmentManager();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this tag finds the history tab.
        Fragment tab = manager.findFragmentByTag("android:switcher:" + R.id.home_viewpage + ":1");
        // Detaching and then attaching destroys and recreates the fragment's view, after which the
        // list must hold only the first 10 rows again.
        manager.beginTransaction().detach(tab).commitNow();
        manager.beginTransaction().attach(tab).commitNow();
        waitUntil(() -> text(activity, R.id.history_tv_num).length() > 0);
        assertEquals(10, rows(activity, list));

        // A custom range returns 7 purchases, and the label joins the two typed dates with 至.
        filter(activity, R.id.filter_ok, "2026-11-01", "2026-11-30");
        waitUntil(() -> text(activity, R.id.history_tv_num).equals("7"));
        assertEquals("2026-11-01至2026-11-30", text(activity, R.id.riliText));
        assertEquals(7, rows(activity, list));

        // The preset buttons ignore the empty date fields and set their own labels. Today has 0
        // purchases, and week and month are checked by label only.
        filter(activity, R.id.filter_today, "", "");
        waitUntil(() -> text(activity, R.id.history_tv_num).equals("0"));
        assertEquals("今日", text(activity, R.id.riliText));
        filter(activity, R.id.filter_week, "", "");
        assertEquals("近7日", text(activity, R.id.riliText));
        filter(activity, R.id.filter_month, "", "");
        assertEquals("本月", text(activity, R.id.riliText));
        // All-time restores the full 23 and the first page of 10, with the label back to 时间.
        filter(activity, R.id.filter_all, "", "");
        waitUntil(() -> text(activity, R.id.history_tv_num).equals("23"));
        assertEquals("时间", text(activity, R.id.riliText));
        assertEquals(10, rows(activity, list));
    }

    @Test
    public void historyWithNothingBoughtShowsNoData() throws Exception {
        // A second account with no purchases shows the no-data view and hides the list.
        login("13800000002", "654321");
        MainActivity activity = historyTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.history_goods_rv).getVisibility());
    }

    /**
     * While this object is registered, EventBus calls this method for each posted
     * UpdateShoppingCarEvent.
     */
    @Subscribe
    public void onCartChanged(UpdateShoppingCarEvent event) {
        cartEvents++;
    }

    @Test
    public void cartCountsChangeByPackOnBothLists() throws Exception {
        login("13800000001", "123456");
        MainActivity activity = historyTab();
        // Registering after the history tab has loaded means only the cart changes below are
        // counted.
        EventBus.getDefault().register(this);
        int list = R.id.history_goods_rv;
        assertEquals("双黄连口服液", ((TextView) row(activity, list, 2).findViewById(R.id.goods_tv_name)).getText().toString());

        // 零售商品按中包装5加减
        String[] expected = {"5", "10", "5"};
        // Row 2 steps by its pack size of 5: add gives 5, add gives 10, reduce gives 5. Each step
        // waits for the field to show the new value.
        int[] buttons = {R.id.goods_tv_add, R.id.goods_tv_add, R.id.goods_tv_reduce};
        for (int i = 0; i < buttons.length; i++) {
            row(activity, list, 2).findViewById(buttons[i]).performClick();
            String count = expected[i];
            waitUntil(() -> count(activity, list, 2).equals(count));
        }
        // 输入的数量取不大于它的modCount(5)倍数，不足一个包装时取一个包装
        for (String[] typed : new String[][]{{"13", "10"}, {"3", "5"}}) {
            // Trace: 13 holds two whole packs of 5, so it becomes 10. 3 holds no whole pack, so it
            // becomes one pack, 5.
            EditText number = row(activity, list, 1).findViewById(R.id.goods_et_num);
            number.setText(typed[0]);
            number.onEditorAction(EditorInfo.IME_ACTION_DONE);
            waitUntil(() -> count(activity, list, 1).equals(typed[1]));
        }
        // 服务器拒绝时数量不变
        ShadowToast.reset();
        // Reducing row 0 below zero is refused: the toast gives the server's message, and the
        // field stays at 0.
        row(activity, list, 0).findViewById(R.id.goods_tv_reduce).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("商品数量不能小于0", ShadowToast.getTextOfLatestToast());
        assertEquals("0", count(activity, list, 0));
        // Five events: three button taps and two typed numbers. The refused reduce adds none.
        assertEquals(5, cartEvents);
        // 重新加载后显示服务器上的数量：从0开始的是加入，其余是修改
        filter(activity, R.id.filter_all, "", "");
        waitUntil(() -> rows(activity, list) == 10 && count(activity, list, 2).equals("5") && count(activity, list, 1).equals("5"));

        ((ViewPager) activity.findViewById(R.id.home_viewpage)).setCurrentItem(2);
        int grid = R.id.recommend_rv;
        // On the recommend grid, add takes the first item from 0 to 1 and posts the sixth event.
        assertEquals("阿莫西林胶囊", ((TextView) row(activity, grid, 0).findViewById(R.id.goods_tv_name)).getText().toString());
        row(activity, grid, 0).findViewById(R.id.goods_tv_add).performClick();
        waitUntil(() -> count(activity, grid, 0).equals("1"));
        assertEquals(6, cartEvents);
        EventBus.getDefault().unregister(this);

        // With no user, add must start LoginActivity from the application context and leave the
        // count at 1.
        UserManager.setUser(null);
        row(activity, grid, 0).findViewById(R.id.goods_tv_add).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", count(activity, grid, 0));
    }

    @Test
    public void recommendLoadsATwoColumnGridOnEveryResume() throws Exception {
        // The controller is kept so the test can pause and resume the activity later.
        ActivityController<MainActivity> controller = startHome();
        ((ViewPager) controller.get().findViewById(R.id.home_viewpage)).setCurrentItem(2);
        // The test waits until the grid view exists after switching to page 2.
        waitUntil(() -> controller.get().findViewById(R.id.recommend_rv) != null);
        RecyclerView grid = controller.get().findViewById(R.id.recommend_rv);
        // Two columns and nine items from the stub server.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(9, grid.getAdapter().getItemCount());
        RecyclerView.Adapter first = grid.getAdapter();
        // Pausing and resuming must load the grid again, which shows up as a new adapter.
        controller.pause().resume();
        waitUntil(() -> grid.getAdapter() != first);
    }

    @Test
    public void usedFragmentBindsItsViewsAndUnbindsOnce() {
        // A plain MainActivity is enough, since only the fragment's bindings are checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UsedFragment fragment = new UsedFragment();
        // commitNow runs the transaction at once, so the views are bound before the fields are
        // read by reflection.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        assertNotNull(ReflectionHelpers.getField(fragment, "swipeRefreshLayout"));
        assertNotNull(ReflectionHelpers.getField(fragment, "rvData"));
        // Removing the fragment destroys its view, and both bound fields must then be null again.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(ReflectionHelpers.getField(fragment, "swipeRefreshLayout"));
        assertNull(ReflectionHelpers.getField(fragment, "rvData"));
    }
}
