/*
 * Sets up each screen in a fixed order in onCreate: the layout, the ButterKnife binding, the
 * status bar styling from three overridable hooks, then the subclass's initView. onDestroy undoes
 * the binding, and initToolbar turns a Toolbar into the action bar with a back indicator.
 */
package com.prirara.gre.base.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirara.gre.R;

/**
 * Base for activities that bind their layout with ButterKnife. onCreate sets the layout (skipped
 * for id 0), binds it, colours the status bar and then calls initView.
 */
public abstract class BaseCenterActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding after setContentView lets ButterKnife find the layout's views; with layout id 0
        // it binds whatever content exists at this point.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 沉浸式状态栏：内容画到状态栏下面
     */
    protected boolean isTranslucentStatusBar() {
        return false;
    }

    /**
     * Colour int of the status bar of a screen that is not translucent.
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * Colour resource laid over the content of a translucent screen.
     */
    protected int getFallbackStatusBarColor() {
        return android.R.color.transparent;
    }

    private void initStatusBar() {
        // Window status bar colours need API 21, so on older versions the bar is left as the theme
        // draws it.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = getWindow();
        if (isTranslucentStatusBar()) {
            // The content is laid out behind the status bar; a placeholder view sized with
            // StatusBarUtil.setHeight can keep it clear of the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // This hook returns a colour resource id, resolved here; getStatusBarColor returns the
            // colour value itself.
            window.setStatusBarColor(ContextCompat.getColor(this, getFallbackStatusBarColor()));
        } else {
            window.setStatusBarColor(getStatusBarColor());
            // The light-bar flag exists from API 23; below that only the bar colour is set.
            if (Build.VERSION.SDK_INT >= 23) {
                // light bar, dark icons
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Clears the title and makes the toolbar the action bar with a home arrow. A homeAsUpIndicator
     * of 0 or less selects R.mipmap.ic_back, and a null listener leaves the navigation click as it
     * was.
     */
    protected void initToolbar(Toolbar toolbar, int homeAsUpIndicator, View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(homeAsUpIndicator > 0 ? homeAsUpIndicator : R.mipmap.ic_back);
            }
            if (listener != null) {
                toolbar.setNavigationOnClickListener(listener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
