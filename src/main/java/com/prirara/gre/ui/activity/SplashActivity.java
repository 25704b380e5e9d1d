/*
 * Launch screen that shows activity_splash with a translucent status bar and, one second after its
 * views are set up, opens MainActivity and closes itself. The delay runs on a Handler owned by the
 * activity, and onDestroy clears that Handler so a splash closed early does not still start
 * MainActivity.
 */
package com.prirara.gre.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.mvp.contract.SplashContract;
import com.prirara.gre.mvp.presenter.SplashPresenterImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;

/**
 * 闪屏
 */

public class SplashActivity extends BaseMVPActivity implements SplashContract.View {


    private Handler handler = new Handler();

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createSplashPresenter();
    }

    protected SplashPresenterImpl createSplashPresenter() {
        return new SplashPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        // Returning true asks the base activity to use a translucent status bar on this screen.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // 1000 ms delay; finish() after starting MainActivity removes the splash from the back
        // stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startThis(SplashActivity.this);
                finish();
            }
        },1000);

    }

    @Override
    protected void onRetryClicked() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
