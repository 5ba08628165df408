package com.quavizo.qfish.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavizo.qfish.R;
import com.quavizo.qfish.baseui.activity.BaseActivity;
import com.quavizo.qfish.utils.chuyou.AppUtils;

/**
 * H5游戏: shows the game page of the "id" extra in a WebView, under the "title" extra.
 */
public class H5WebActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_h5_web;
    }

    @Override
    protected void savedInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));

        WebView webView = (WebView) findViewById(R.id.webview);
        // H5 games run on JavaScript and local storage; links stay inside this WebView.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppUtils.getPageUrlById(getIntent().getStringExtra("id")));
    }
}
