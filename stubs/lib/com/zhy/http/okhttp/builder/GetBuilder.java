/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils): a GET with its params in the query.
 */
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected Request buildRequest(Request.Builder builder) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.url(httpUrl.build()).get().build();
    }
}
