/*
 * Shows the quiz result as a web page and shares a screenshot of it. initView creates the JS
 * bridge and the permission helper, then initWebView configures the WebView, loads the result page
 * and exposes the bridge to its scripts as AndroidNative. The callbacks implemented here return
 * the result id from getId, open the login dialog on noLogin, store a share id from getAppUrlId
 * and run share. share asks for storage permission, renders the whole page with captureWebView,
 * saves it as a JPEG and opens ShareDialog with the image path and a link carrying the share id.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.js.answaercount.AnswerJSCallBack;
import com.prirara.gre.js.answaercount.AnswerJsBridge;
import com.prirara.gre.mvp.contract.AnswerFinishContract;
import com.prirara.gre.mvp.presenter.AnswerFinishPresenterImpl;
import com.prirara.gre.ui.dialog.ShareDialog;
import com.prirara.gre.utils.PermissonUtils;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.StatusBarUtil;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

public class AnswerFinishActivity extends BaseMVPActivity implements AnswerJSCallBack, AnswerFinishContract.View {

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createAnswerFinishPresenter();
    }

    public static void startThis(Context context, String id) {
        Intent intent = new Intent(context.getApplicationContext(), AnswerFinishActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    protected AnswerFinishPresenterImpl createAnswerFinishPresenter() {
        return new AnswerFinishPresenterImpl(this);
    }

    @BindView(R.id.mWebView)
    WebView mWebView;

    private AnswerJsBridge jsBridge;

    @BindView(R.id.status_bar_v)
    View statusView;
    @BindView(R.id.skip_bt)
    Button skipBt;

    private String id;

    /**
     * Page loaded at start; its authority also decides which links stay inside the WebView, and
     * the share link is built from it.
     */
    private String url = "http://203.0.113.10:8092/share-api/share_contest.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_finish;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setHeight(this, statusView);
        // Result id passed by AnswerActivity after submitting, handed back out through getId.
        id = getIntent().getStringExtra("id");
        jsBridge = new AnswerJsBridge(this);
        // Created here so share can reuse it; share also creates it if it is still null.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //设置webview支持javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport plus overview mode fits the page width to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        //支持本地缓存，若支持就设置缓存的路径
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // Single-column layout rewraps text to the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTP sub-resources inside an HTTPS page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只有本站页面留在这里（带原生接口），其他链接交给浏览器打开
                if (Uri.parse(AnswerFinishActivity.this.url).getAuthority().equals(Uri.parse(url).getAuthority())) {
                    // Returning true below means the WebView never loads a URL on its own; this
                    // branch loads same-host pages itself so they keep the AndroidNative bridge.
                    view.loadUrl(url);
                } else {
                    // Any other host goes to whatever app handles an ACTION_VIEW intent for the
                    // link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injected after every page load: caps each image at the page width and keeps its
                // aspect ratio.
                mWebView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++) " +
                        " {" +
                        "var img = objs[i]; " +
                        "      img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                        " }" +
                        "})()");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }
        });

        // Consuming the long press keeps the WebView's text selection and context menu from
        // appearing.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        mWebView.addJavascriptInterface(jsBridge, "AndroidNative");
    }

    private ShareDialog shareDialog;
    private RxPermissions rxPermissions;

    @Override
    public void share() {
        // share may be called off the main thread; runOnUiThread moves the permission request and
        // the dialog onto it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(AnswerFinishActivity.this);
                }
                rxPermissions.request(PermissonUtils.READ_WRITE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // An exception thrown in this consumer, such as a failed file
                                // open, is passed by RxJava to the error consumer below and shows
                                // the failure toast.
                                if (aBoolean) {
                                    Bitmap bitmap = captureWebView(mWebView);
                                    // Creates the folder if missing; the result of mkdirs is not
                                    // checked, so a failure surfaces when the stream is opened
                                    // below.
                                    File file = new File(Environment.getExternalStorageDirectory() + "/grescreenshot/app");
                                    if (!file.exists() && !file.isDirectory()) {
                                        file.mkdirs();
                                    }

                                    // Fixed file name, so every share overwrites the previous
                                    // screenshot.
                                    String path = Environment.getExternalStorageDirectory().getPath() + "/grescreenshot/app/sharefinish.jpg";
                                    FileOutputStream fos = new FileOutputStream(path);
                                    // JPEG at quality 70; the finally block closes the stream even
                                    // if compress throws.
                                    try {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                    } finally {
                                        fos.close();
                                    }
                                    L.e("fimeeee:", "" + path);
                                    if (shareDialog == null) {
                                        shareDialog = new ShareDialog();
                                    }
                                    // The link is the result page with queryId set to the id
                                    // stored by getAppUrlId.
                                    shareDialog.showThis(getSupportFragmentManager(), ShareDialog.class.getSimpleName(), "背词统计", "背词统计数量", url + "?queryId=" + shareId, path);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.getInstance().showNormal(AnswerFinishActivity.this, "分享失败");
                            }
                        });
            }
        });

    }

    // Draws the whole page into one bitmap, scrolling one view height at a time from the bottom up
    Bitmap captureWebView(WebView webView) {
        // Full page height in pixels, the content height times the zoom scale, e.g. 1200 × 2.0 =
        // 2400; it is also the bitmap height, and RGB_565 takes 2 bytes per pixel.
        int top = (int) (webView.getContentHeight() * webView.getScale());
        int width = webView.getWidth();
        int height = webView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, top,
                Bitmap.Config.RGB_565);
        Canvas clavas = new Canvas(bitmap);
        // Example with a 2400 px page and a 1000 px view: it draws 1400–2400, then 400–1400, then,
        // since 400 < 1000, 0–1000, overlapping the band before. Each band is clipped, the view
        // scrolled to it and drawn, so only that slice lands in the bitmap.
        while (top > 0) {
            if (top < height) {
                top = 0;
            } else {
                top -= height;
            }
            clavas.save();
            clavas.clipRect(0, top, width, top + height);
            webView.scrollTo(0, top);
            webView.draw(clavas);
            clavas.restore();
        }
        // The WebView is left scrolled to the top.
        return bitmap;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    protected void onRetryClicked() {
    }

    @Override
    public void noLogin() {
        showLoglinDialog();
    }

    private String shareId;

    @Override
    public void getAppUrlId(String id) {
        // share appends this id to the link as queryId.
        shareId = id;
    }

    @OnClick({R.id.skip_bt})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip_bt:
                // Opens unit selection for the current thesaurus; this screen is not finished and
                // stays on the back stack.
                ChooseUnitActivity.startThis(this, String.valueOf(Apphelper.getThesaurusId()));
                break;
        }
    }
}
