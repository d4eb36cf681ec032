/*
 * Sends HTTP requests to the server at BASE_URL through OkHttpUtils and reports each outcome to an
 * OnNetCallBack. Several methods first check connectivity, add systemType and versionNum, drop
 * empty values, and sign the parameters: they serialize them with an empty "sign" entry, append a
 * fixed suffix, and store the MD5 of that string as "sign". Every response handler ignores an
 * empty body and parses the rest into BaseBean with Gson, showing a toast if parsing fails. It
 * then passes the result to responseResult, which dispatches on the server code. Transport
 * failures call error with an empty string, and all callbacks arrive after the request method has
 * returned.
 */
package com.obdavex.youyaohui.internet;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obdavex.youyaohui.activity.LoginActivity;
import com.obdavex.youyaohui.base.BaseBean;
import com.obdavex.youyaohui.event.VerssionEvent;
import com.obdavex.youyaohui.utils.AppUtils;
import com.obdavex.youyaohui.utils.UserManager;
import com.obdavex.youyaohui.utils.logs.Logs;
import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no fields, so each call builds its own maps and request, and instances can be shared
 * freely.
 */
public class OkHttps {

    /**
     * 服务器地址，系统属性 youyaohui.baseUrl 可以改为别的地址
     */
    public static final String BASE_URL = System.getProperty("youyaohui.baseUrl", "https://b2b.pharmacy.example/api-b2b-app/");

    /**
     * post 请求
     *
     * @param url
     * @param params
     * @param onNetCallBack
     */
    public void post(String url, final Map<String, String> params, final OnNetCallBack onNetCallBack) {

        // Offline, the method returns without invoking any callback, so the listener never hears
        // about this request.
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        // These keys are written into the caller's map, so they remain there after the call.
        params.put("systemType", "android");
        params.put("versionNum", "" + AppUtils.getAppVersionCode(AppAplication.getInstance()));
        Logs.logE("请求接口   " + BASE_URL + url);

        Map<String, String> paras = null;

        if (params != null) {
            // Empty values are removed from the copy while iterating the original. This leaves the
            // caller's map untouched and avoids modifying the map being looped over.
            paras = new HashMap<>();
            paras.putAll(params);

            for (String key : params.keySet()) {
                if (TextUtils.isEmpty(params.get(key))) {
                    paras.remove(key);
                }
            }
            // The digest is taken over the JSON that includes "sign" with an empty value, and the
            // real value then overwrites it. For example, {a:"1", b:""} becomes {a:"1", sign:"",
            // systemType, versionNum} before hashing.
            paras.put("sign", "");
            // Gson writes a HashMap in its iteration order, whereas puts, put and upload sign a
            // key-sorted fastjson serialization.
            String keys = new Gson().toJson(paras);
            Logs.logE(keys);
            paras.put("sign", MD5Util.getMD5String(keys + "SIGN_SALT_PLACEHOLDER"));
            for (String key : paras.keySet()) {
                Logs.logE(key + " : " + paras.get(key));
            }
        }

        // Sent as a form-encoded POST to BASE_URL plus the relative url.
        OkHttpUtils.post().addHeader("Content-type", "application/x-www-form-urlencoded")
                .url(BASE_URL + url)
                .params(paras).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                onNetCallBack.error("");
            }

            @Override
            public void onResponse(String response) {
                // An empty body produces no callback at all, neither success nor failure.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                BaseBean bean;
                try {
                    bean = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception exception) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                // Parsing only reads the envelope; the raw string is passed on so listeners can
                // parse their own payload.
                responseResult(onNetCallBack, bean, response);
            }
        });


    }

    /**
     * get 请求
     *
     * @param url
     * @param params
     * @param onNetCallBack
     */
    public void get(String url, Map<String, String> params, final OnNetCallBack onNetCallBack) {

        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        // HashMap.putAll throws on a null map, so this overload needs a non-null params.
        Map<String, String> parameters = new HashMap<>();
        parameters.putAll(params);
        for (String key : params.keySet()) {
            if (TextUtils.isEmpty(params.get(key))) {
                parameters.remove(key);
            }
        }
        for (String key : parameters.keySet()) {
            Logs.logI(key + " : " + parameters.get(key));
        }
        // The url is used as given, without the BASE_URL prefix, so callers supply a full address.
        // No sign or version keys are added here.
        OkHttpUtils.get().url(url)
                .params(parameters)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        onNetCallBack.error("");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        BaseBean bean;
                        try {
                            bean = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(onNetCallBack, bean, response);
                    }
                });
    }


    /**
     * get 请求
     *
     * @param url
     * @param onNetCallBack
     */
    public void get(String url, final OnNetCallBack onNetCallBack) {

        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        Logs.logE("请求接口   " + BASE_URL + url);

        // Sends no parameters and no sign, and only prefixes BASE_URL to the relative url.
        OkHttpUtils.get().url(BASE_URL + url).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                onNetCallBack.error("");
            }

            @Override
            public void onResponse(String response) {
                Logs.logE(response);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                BaseBean bean;
                try {
                    bean = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception exception) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                responseResult(onNetCallBack, bean, response);
            }
        });


    }

    /**
     * post 请求 Json
     *
     * @param url
     * @param params
     * @param onNetCallBack
     */
    public void puts(String url, final Map<String, Object> params, final OnNetCallBack onNetCallBack) {

        // Unlike post, there is no connectivity check, and values may be any objects, such as
        // nested maps or lists.
        params.put("systemType", "android");
        params.put("versionNum", "" + AppUtils.getAppVersionCode(AppAplication.getInstance()));
        Logs.logE("请求接口   " + BASE_URL + url);

        Map<String, Object> paras = new HashMap<>();
        paras.putAll(params);

        paras.put("sign", "");
        // MapSortField orders the keys alphabetically, so the digest does not depend on the
        // HashMap's iteration order.
        String keys = JSON.toJSONString(paras, SerializerFeature.MapSortField);
        paras.put("sign", MD5Util.getMD5String(keys + "SIGN_SALT_PLACEHOLDER"));
        for (String key : paras.keySet()) {
            Logs.logE(key + " : " + paras.get(key));
        }
        // The body is the Gson JSON of the signed map, URL-encoded and labelled as JSON.
        String content = new Gson().toJson(paras);

        OkHttpUtils.postString().content(URLEncoder.encode(content))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url(BASE_URL + url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        onNetCallBack.error("");
                    }

                    @Override
                    public void onResponse(String response) {
                        Logs.logE(response);
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        BaseBean bean;
                        try {
                            bean = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception exception) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(onNetCallBack, bean, response);

                    }
                });


    }

    /**
     * 最新版本
     *
     * @param url
     * @param params
     * @param onNetCallBack
     */
    public void verssion(String url, final Map<String, String> params, final OnNetCallBack onNetCallBack) {
        // Sends the parameters unsigned and keeps empty values, only adding systemType and
        // versionNum.
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        params.put("systemType", "android");
        params.put("versionNum", "" + AppUtils.getAppVersionCode(AppAplication.getInstance()));
        Logs.logE("请求接口   " + BASE_URL + url);
        for (String key : params.keySet()) {
            Logs.logE(key + " : " + params.get(key));
        }
        // This JSON is built only for the log; the request sends params as form fields.
        String content = new Gson().toJson(params);
        Logs.logE(content);
        // All three timeouts are 30 seconds for this call.
        OkHttpUtils.post().params(params).url(BASE_URL + url)
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                onNetCallBack.error("");
            }

            @Override
            public void onResponse(String response) {
                Logs.logE(response);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                BaseBean bean;
                try {
                    bean = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception exception) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                responseResult(onNetCallBack, bean, response);
            }
        });

    }

    /**
     * post 请求 Json，已登录时带上登录信息
     *
     * @param url
     * @param params
     * @param onNetCallBack
     */
    public void put(String url, final Map<String, String> params, final OnNetCallBack onNetCallBack) {

        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())) {
            AppUtils.toast("请检查网络!");
            return;
        }
        params.put("systemType", "android");
        params.put("versionNum", "" + AppUtils.getAppVersionCode(AppAplication.getInstance()));
        Logs.logE("请求接口   " + BASE_URL + url);

        Map<String, String> paras = new HashMap<>();
        // When a user is logged in, the token and customerId go into the caller's map before the
        // copy, so they are included in the signature.
        if (UserManager.isLoggedIn()) {
            params.put("loginToken", UserManager.getUser().getToken());
            params.put("customerId", "" + UserManager.getUser().getCustomer().getCustomerId());
        }
        paras.putAll(params);

        paras.put("sign", "");
        String keys = JSON.toJSONString(paras, SerializerFeature.MapSortField);
        paras.put("sign", MD5Util.getMD5String(keys + "SIGN_SALT_PLACEHOLDER"));
        // the login token is masked in the logs
        for (String key : paras.keySet()) {
            Logs.logE(key + " : " + ("loginToken".equals(key) ? "***" : paras.get(key)));
        }
        String content = new Gson().toJson(paras);
        // A separate copy is logged with the token replaced by "***", while content keeps the real
        // token for the request.
        Map<String, String> logged = new HashMap<>(paras);
        if (logged.containsKey("loginToken")) {
            logged.put("loginToken", "***");
        }
        Logs.logE(new Gson().toJson(logged));

        // paras is attached both as request params and as the URL-encoded JSON body, with
        // 50-second connect, read and write timeouts.
        OkHttpUtils.postString().params(paras).content(URLEncoder.encode(content))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url(BASE_URL + url).build().connTimeOut(50000).readTimeOut(50000).writeTimeOut(50000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        onNetCallBack.error("");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        BaseBean bean;
                        try {
                            bean = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception exception) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(onNetCallBack, bean, response);
                    }
                });

    }

    /**
     * 回调
     *
     * @param onNetCallBack
     * @param response
     */
    private void responseResult(OnNetCallBack onNetCallBack, BaseBean bean, String response) {
        // A null bean produces no callback.
        if (bean != null) {
            // Code 0 passes the whole raw response, not just the data part, to succeed.
            if (bean.getCode() == 0) {//0代表正常
                onNetCallBack.succeed(response);
            } else if (500 == bean.getCode()) {
                AppUtils.toast(bean.getMsg());
                onNetCallBack.failed(bean.getMsg());
            } else if (401 == bean.getCode() || 402 == bean.getCode()) {
                AppUtils.toast(bean.getMsg());
                UserManager.setUser(null);
                AppAplication.getInstance().startActivity(new Intent(AppManager.getAppManager().getStack().peek(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (101 == bean.getCode()) {
                // Code 101 only broadcasts a VerssionEvent on the default EventBus, and the
                // listener is not called.
                EventBus.getDefault().post(new VerssionEvent());
            } else {
                // Any other code, for example 300, calls failed with the message and then shows it
                // as a toast.
                onNetCallBack.failed(bean.getMsg());
                AppUtils.toast(bean.getMsg());
            }
        }
    }

    /**
     * 上传文件
     *
     * @param url
     * @param paramsFile
     * @param params
     * @param onNetCallBack
     */
    public RequestCall upload(String url, Map<String, File> paramsFile, final Map<String, String> params, final OnNetCallBack onNetCallBack) {
        // There is no connectivity check here, and systemType and versionNum are not added.
        PostFormBuilder builder = OkHttpUtils.post().addHeader("Content-type", "multipart/form-data");
        Logs.logE("请求接口   " + BASE_URL + url);
        Map<String, String> paras = new HashMap<>();

        if (paramsFile != null) {
            // Each entry becomes a multipart file part, using the map key as the field name and
            // the file's own name as the filename.
            for (String key : paramsFile.keySet()) {
                File file = paramsFile.get(key);
                builder.addFile(key, file.getName(), file);
            }
        }

        if (params != null) {
            paras.putAll(params);
            for (String key : params.keySet()) {
                if (TextUtils.isEmpty(params.get(key))) {
                    paras.remove(key);
                }
            }
        }

        //Log
        if (paramsFile != null) {
            for (String key : paramsFile.keySet()) {
                Logs.logE(key + " : " + paramsFile.get(key).getAbsolutePath());
            }
        }

        // The signature covers only the text fields, because files are never put into paras. With
        // no params at all, the digest is taken over just the empty sign entry.
        paras.put("sign", "");
        String keys = JSON.toJSONString(paras, SerializerFeature.MapSortField);
        paras.put("sign", MD5Util.getMD5String(keys + "SIGN_SALT_PLACEHOLDER"));
        for (String key : paras.keySet()) {
            Logs.logE(key + " : " + paras.get(key));
        }
        // The call is built once and both executed and returned, so the caller holds the same
        // in-flight request.
        RequestCall call = builder.params(paras).url(BASE_URL + url).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Only this handler logs the exception before reporting the error.
                Logs.logE(e.toString());
                onNetCallBack.error("");
            }

            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                BaseBean bean;
                try {
                    bean = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception exception) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                responseResult(onNetCallBack, bean, response);
            }
        });
        return call;
    }

    /**
     * Listener for request outcomes. succeed receives the raw body, failed receives the server
     * message, and error receives an empty string on transport failure.
     */
    public interface OnNetCallBack {
        void succeed(String json);

        void failed(String json);

        void gologin();

        void error(String json);
    }
}
