/*
 * Plays a video by loading the URL passed in the videoPath extra into an X5WebView, with a toolbar
 * whose back arrow closes the screen. onCreate reads the extra, finds the views and sets up the
 * toolbar, then starts loading, in that order because startPlay needs both the URL field and the
 * web view. onDestroy stops and tears down the web view before calling the superclass, and any
 * error during teardown is printed instead of thrown.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.ui.activity.tools.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * 视频视图
 */

public class VideoViewActivity extends AppCompatActivity {


    private X5WebView x5webView;
    private Toolbar toolbar;
    /**
     * Read from the videoPath extra; it is null if the caller omitted the extra, and is passed to
     * loadUrl as is.
     */
    private String videoUrl;

    public static void startThis(Context context, String videoPath){
        // Starts from the caller's context itself, unlike the other screens here that start from
        // the application context.
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra("videoPath",videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view);

        getIntentData();
        initView();

        startPlay(videoUrl);
    }

    private void getIntentData() {
        videoUrl = getIntent().getStringExtra("videoPath");
    }

    private void initView() {
        x5webView = findViewById(R.id.x5_webview);
        toolbar = findViewById(R.id.myTitleTb);

        // Passing 0 as the indicator selects the default back icon inside setupToolbar.
        setupToolbar(toolbar, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoViewActivity.this.finish();
            }
        });
    }

    /**
     * homeAsUpIndicator is a drawable resource id; 0 or below selects R.mipmap.ic_back, as
     * initView does by passing 0. A null toolbar skips all setup, and a null listener sets no
     * navigation click handler.
     */
    protected void setupToolbar(Toolbar toolbar, int homeAsUpIndicator, View.OnClickListener listener) {
        if (toolbar != null) {
            // The title is cleared before setSupportActionBar so the bar shows no title text.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                if (homeAsUpIndicator > 0) {
                    actionBar.setHomeAsUpIndicator(homeAsUpIndicator);
                } else {
                    actionBar.setHomeAsUpIndicator(R.mipmap.ic_back);
                }
            }
            if (listener != null) {
                toolbar.setNavigationOnClickListener(listener);
            }
        }
    }


    private void startPlay(String videoUrl) {

        // Loading starts first; the window format, overscroll mode and chrome client are set right
        // after on the same web view.
        x5webView.loadUrl(videoUrl);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        x5webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // A plain WebChromeClient with no overrides is attached to the X5 view.
        x5webView.setWebChromeClient(new WebChromeClient());

    }


    @Override
    protected void onDestroy() {
        // Stops loading and strips child views before destroy, then nulls the field so later code
        // sees no destroyed view.
        try {
            if (x5webView != null) {
                x5webView.stopLoading();
                x5webView.removeAllViewsInLayout();
                x5webView.removeAllViews();
                x5webView.setWebViewClient(null);
                x5webView.destroy();
                x5webView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // finally makes super.onDestroy run even if teardown throws, which the activity
            // lifecycle requires.
            super.onDestroy();
        }
    }
}
