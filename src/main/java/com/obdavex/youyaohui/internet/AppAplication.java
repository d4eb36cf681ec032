package com.obdavex.youyaohui.internet;

import android.app.Application;

/**
 * The application: keeps its one instance for code without a Context, and has AppManager follow
 * the activities as they open and close.
 */
public class AppAplication extends Application {

    private static AppAplication instance;

    public static AppAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
    }
}
