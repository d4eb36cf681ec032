/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils): receives a reply as text.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class StringCallback {

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
