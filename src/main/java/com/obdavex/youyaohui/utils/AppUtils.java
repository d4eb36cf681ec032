/*
 * Small static helpers: one checks network state, one shows a short toast and one reads the
 * installed version code.
 */
package com.obdavex.youyaohui.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.obdavex.youyaohui.internet.AppAplication;

public class AppUtils {

    //是否有网络
    public static boolean judgeNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, the call returns null, and the method reports that as
        // not connected.
        return info != null && info.isConnected();
    }

    public static void toast(String msg) {
        // Uses the application instance, so callers need no Context, but it works only after
        // AppAplication.onCreate has set that instance.
        Toast.makeText(AppAplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package name is not found, the method reports version code 0.
            return 0;
        }
    }
}
