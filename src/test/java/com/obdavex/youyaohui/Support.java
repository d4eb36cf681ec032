package com.obdavex.youyaohui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdavex.youyaohui.activity.LoginActivity;
import com.obdavex.youyaohui.activity.MainActivity;
import com.obdavex.youyaohui.utils.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stub.PharmacyServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the stub server, nobody logged in at first, waiting for replies,
 * logging in and opening the home screen as a user does.
 */
public abstract class Support {

    public static PharmacyServer server;

    // once for this test JVM, before the app's OkHttps reads its address
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = PharmacyServer.startForApp();
        }
    }

    @Before
    public void logOut() {
        UserManager.setUser(null);
    }

    // runs the main looper until the condition holds, ten seconds at most
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    public static void login(String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
    }

    // waits until the home screen has loaded its template, headlines and hot searches
    public static ActivityController<MainActivity> startHome() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rv_history_flow)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.home_rv_btn)).getAdapter() != null
                && ((TextView) activity.findViewById(R.id.home_scrolltextview)).getText().length() > 0);
        return controller;
    }

    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // checks the screen that the activity started next, and the extra it was given
    public static Intent assertStarted(Activity activity, Class<?> screen, String extra, String value) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, intent.getStringExtra(extra));
        }
        return intent;
    }
}
