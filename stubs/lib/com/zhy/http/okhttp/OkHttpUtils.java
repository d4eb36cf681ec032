/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves: the calls
 * that OkHttps makes, doing the work with OkHttp 2.7.5.
 */
package com.zhy.http.okhttp;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
