/*
 * Web page screen with a title bar, launched through startThis with a title and either a url or
 * raw HTML content. initView reads those extras, configures the WebView and loads the url when one
 * is given; back presses walk the page history before closing the screen.
 */
package com.prirara.gre.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseCenterActivity;

/**
 * 网页：标题栏 + WebView. Loads url; when url is empty, shows content as HTML.
 */
public class WebActivity extends BaseCenterActivity {
    private WebView mWebView;

    public static void startThis(Context context, String title, String url) {
        // This form passes null content, so the url must be non-empty for anything to show.
        startThis(context, title, url, null);
    }

    public static void startThis(Context context, String title, String url, String content) {
        Intent intent = new Intent(context, WebActivity.class);
        // a non-Activity context needs a new task
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The toolbar's navigation click closes the screen outright, unlike the back key, which
        // first steps back through pages.
        initToolbar(findViewById(R.id.titleTb), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays out pages made for wider screens to fit the device
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // links open in this WebView
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the HTML
        // content.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // With a null base URL, relative links and resources inside the content have no base
            // to resolve against.
            mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
