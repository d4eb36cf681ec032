/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils): what every request builder takes.
 */
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return self();
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return new RequestCall(buildRequest(builder));
    }

    protected abstract Request buildRequest(Request.Builder builder);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
