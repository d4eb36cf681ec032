/*
 * Shows a web page in a WebView that is created in code and fills the screen, with no layout file.
 */
package com.obdavex.youyaohui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.obdavex.youyaohui.base.BaseActivity;

/**
 * Shows webview_url under the title webview_name.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after BaseActivity.onCreate, so it replaces the title built there from the
        // extras.
        setTitle(getIntent().getStringExtra("webview_name"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("webview_url"));
    }
}
