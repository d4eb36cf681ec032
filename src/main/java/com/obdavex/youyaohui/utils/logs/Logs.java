/*
 * Writes error and info log lines under one fixed tag.
 */
package com.obdavex.youyaohui.utils.logs;

import android.util.Log;

public class Logs {

    private static final String TAG = "youyaohui";

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }
}
