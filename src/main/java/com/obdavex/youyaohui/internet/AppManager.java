/*
 * Keeps one shared stack of the activities that are alive. The lifecycle callbacks push each
 * activity when it is created and remove it when it is destroyed, so the top is the most recently
 * created activity still alive. Only those two callbacks change the stack; the other callbacks do
 * nothing.
 */
package com.obdavex.youyaohui.internet;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * The stack of open activities, newest on top, kept from the activity lifecycle callbacks.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager appManager = new AppManager();
    private final Stack<Activity> stack = new Stack<>();

    public static AppManager getAppManager() {
        return appManager;
    }

    public Stack<Activity> getStack() {
        return stack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove finds the activity by equality wherever it sits, not only at the top.
        stack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
