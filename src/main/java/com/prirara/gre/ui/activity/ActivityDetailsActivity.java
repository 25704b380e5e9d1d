/*
 * Detail screen for one ActivityBean, opened through startThis with the bean and an isSelf flag.
 * The page is shown in a JavaScript-enabled WebView, and the sign-up button opens an
 * AvtivityDialog whose callbacks come back here: onSingUp hands the id and wx string to the
 * presenter, whose success ends in vActApply's toast; onQA opens the rules page in WebActivity;
 * onSaveScreenShot saves the dialog's image once storage permission is granted.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.ActivityBean;
import com.prirara.gre.mvp.contract.ActivityDetailsContract;
import com.prirara.gre.mvp.presenter.ActivityDetailsPresenterImpl;
import com.prirara.gre.ui.dialog.AvtivityDialog;
import com.prirara.gre.ui.fragment.AvtivityFragment;
import com.prirara.gre.utils.PermissonUtils;
import com.prirara.gre.utils.ToastWithTwoText;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 活动详情：shows the activity page (bean.getDataUrl()) and, for an open activity that is not
 * the user's own, a sign-up button.
 */
public class ActivityDetailsActivity extends BaseMVPActivity implements ActivityDetailsContract.View, AvtivityDialog.OnActivityDialogListener {
    private WebView mWebView;
    private ActivityBean bean;

    /**
     * The bean travels as a Serializable extra, matching the getSerializableExtra read in
     * initView.
     */
    public static void startThis(Context context, ActivityBean bean, boolean isSelf) {
        Intent intent = new Intent(context, ActivityDetailsActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isSelf", isSelf);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new ActivityDetailsPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_details;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar();
        // The screen depends on this extra; opened without a bean, the calls on bean below fail.
        bean = (ActivityBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.title_tv)).setText(bean.getTitle());
        mWebView = findViewById(R.id.mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(PathUtil.urlPath(bean.getDataUrl()));
        View signupBt = findViewById(R.id.signup_bt);
        // 报名 only for an open activity that is not in the user's own list
        signupBt.setVisibility(!getIntent().getBooleanExtra("isSelf", false) && bean.getType() == 1 ? View.VISIBLE : View.GONE);
        signupBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvtivityDialog dialog = new AvtivityDialog();
                dialog.setOnActivityDialogListener(ActivityDetailsActivity.this);
                // The dialog receives the activity id for the later sign-up call and the apply
                // image to display.
                dialog.showThis(getSupportFragmentManager(), AvtivityDialog.class.getSimpleName(), bean.getId(), bean.getApplyImage());
            }
        });
    }

    @Override
    protected void onRetryClicked() {
        // Retry reloads whatever page is current, which may differ from the first url after
        // navigation.
        mWebView.reload();
    }

    @Override
    public void onSingUp(String id, String wx) {
        ((ActivityDetailsPresenterImpl) presenter).pActApply(id, wx);
    }

    @Override
    public void onQA() {
        // Opens the rules page with an empty title and a fixed URL.
        WebActivity.startThis(this, "", "http://203.0.113.1:8092/zjgre-api/share_rule.html");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSaveScreenShot(final ImageView imageView, String path) {
        new RxPermissions(this).request(PermissonUtils.READ_WRITE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The bitmap copies the ImageView as currently laid out, so the view
                            // needs nonzero width and height or createBitmap throws.
                            Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
                            imageView.draw(new Canvas(bitmap));
                            // Only success is reported; a denied permission or a failed save shows
                            // no message.
                            if (AvtivityFragment.saveImageToGallery(ActivityDetailsActivity.this, bitmap)) {
                                ToastUtil.getInstance().showNormal(ActivityDetailsActivity.this, "保存成功");
                            }
                        }
                    }
                });
    }

    @Override
    public void vActApply() {
        ToastWithTwoText.createToastConfig(this).ToastShow("报名成功，", "学习规划老师会在24小时内联系你哦");
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
