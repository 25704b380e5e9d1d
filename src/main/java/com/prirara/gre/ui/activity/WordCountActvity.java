/*
 * Hosts a learning-count web page in a WebView and lets that page trigger native sharing. initView
 * first creates the JavaScript bridge and then configures the WebView, which loads the page and
 * exposes the bridge to it. Links to the same host stay in the view, and other links go to an
 * external app. When the page calls share, the activity asks for storage permission, draws the
 * whole page into one tall bitmap and saves it as a JPEG. It then opens a share dialog whose link
 * carries the id last passed to getAppUrlId.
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
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.js.wordscount.WordsJSCallBack;
import com.prirara.gre.js.wordscount.WordsJsBridge;
import com.prirara.gre.mvp.contract.WordCountContract;
import com.prirara.gre.mvp.presenter.WordCountPresenterImpl;
import com.prirara.gre.ui.dialog.ShareDialog;
import com.prirara.gre.utils.PermissonUtils;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Serves as the bridge's callback target through share and as the presenter's view through noLogin
 * and getAppUrlId.
 */
public class WordCountActvity extends BaseMVPActivity implements WordsJSCallBack, WordCountContract.View {
    @BindView(R.id.mWebView)
    WebView mWebView;
    private WordsJsBridge jsBridge;
    /**
     * The page loaded at start. Its authority decides which links stay inside the WebView, and it
     * is also the base of the shared link.
     */
    private String url = "http://203.0.113.10:8092/app-api/share_learnCount.html";
    private RxPermissions rxPermissions;
    private ShareDialog shareDialog;
    /**
     * Query id delivered by the presenter. It is null until getAppUrlId runs, and in that case the
     * shared link ends in queryId=null.
     */
    private String shareId;

    public static void startThis(Context context) {
        // No extras are needed, because the page address is fixed in the url field.
        Intent intent = new Intent(context.getApplicationContext(), WordCountActvity.class);
        context.startActivity(intent);
    }

    /**
     * 创建 WordCountPresenterImpl 的实例
     */
    protected WordCountPresenterImpl newPresenter() {
        return new WordCountPresenterImpl(this);
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Delegates to newPresenter, so overriding that one method is enough to supply a different
        // WordCountPresenterImpl.
        return newPresenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The bridge must exist before initWebView runs, because initWebView registers it with the
        // page.
        jsBridge = new WordsJsBridge(this);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置适应Html5
        settings.setUseWideViewPort(true);
        // Combined with the wide viewport above, this zooms the page out so that its layout width
        // fits the screen.
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        //设置缓存
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);

        settings.setSupportZoom(false);//是否可以缩放，默认true
        settings.setBuiltInZoomControls(false);//是否显示缩放按钮，默认false

        // Reflows text into a single column as wide as the view.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // setMixedContentMode only exists from API 21. On those devices a secure page may load no
        // insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            // The url parameter shadows the field, so the page address is read through
            // WordCountActvity.this.url.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只有本站页面留在这里（带原生接口），其他链接交给浏览器打开
                if (Uri.parse(WordCountActvity.this.url).getAuthority().equals(Uri.parse(url).getAuthority())) {
                    // A matching authority means the host and port are the same. A URL without
                    // one, such as a mailto link, parses to a null authority, fails equals and
                    // takes the else branch.
                    view.loadUrl(url);
                } else {
                    // Hands the link to whichever app handles ACTION_VIEW. startActivity throws
                    // ActivityNotFoundException if no app does.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true stops the WebView's own loading, since both branches have already
                // dealt with the URL.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including same-site navigations, so each page
                // gets the script below. max-width 100% shrinks wide images to their container,
                // and height auto keeps their aspect ratio.
                super.onPageFinished(view, url);
                Log.e("LLSSQQ", "onPageFinished+url->" + url);
                // 图片宽度适配屏幕
                mWebView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i]; " +
                        "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "}" +
                        "})()");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error instead of continuing.
                handler.cancel();
            }
        });
        // 屏蔽长按
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Consuming the long click keeps the WebView from starting text selection or
                // showing its context menu.
                return true;
            }
        });

        // Script in the page reaches the bridge object as window.AndroidNative.
        mWebView.addJavascriptInterface(jsBridge, "AndroidNative");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_count;
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        return false;
    }


    @Override
    public void share() {
        // The bridge calls share from JavaScript, which runs off the main thread. RxPermissions
        // and WebView drawing both need the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created on the first share and reused for later ones.
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(WordCountActvity.this);
                }
                rxPermissions
                        .request(PermissonUtils.READ_WRITE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // A denied permission ends here with no message. RxJava routes
                                // exceptions thrown inside this consumer, such as a failed write,
                                // to the error consumer below, which shows a share-failed toast.
                                if (granted) {
                                    // If the WebView has zero width or zero content height,
                                    // createBitmap throws.
                                    Bitmap bitmap = captureWebView(mWebView);
                                    File file = new File(
                                            Environment
                                                    .getExternalStorageDirectory()
                                                    + "/grescreenshot/app");
                                    // The result of mkdirs is not checked. If the directory still
                                    // cannot be made, opening the stream below throws.
                                    if (!file.exists() && !file.isDirectory()) { // 判断文件目录是否存在
                                        // 目录不存在则创建
                                        file.mkdirs();
                                    }
                                    // Every share overwrites the same share.jpg file.
                                    String path = Environment
                                            .getExternalStorageDirectory()
                                            .getPath()
                                            + "/grescreenshot/app/share.jpg";
                                    FileOutputStream fos = new FileOutputStream(
                                            path);
                                    // Writes JPEG at quality 70. The finally block closes the
                                    // stream even if compress throws.
                                    try {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70,
                                                fos);
                                    } finally {
                                        fos.close();
                                    }
                                    L.e("fimeeee:", "" + path);

                                    // The dialog is created once and reused. Its link is the page
                                    // address plus ?queryId= and the current shareId.
                                    if (shareDialog == null) {
                                        shareDialog = new ShareDialog();
                                    }
                                    shareDialog.showThis(getSupportFragmentManager(), ShareDialog.class.getSimpleName(), "背词统计",
                                            "背词统计数量", url+"?queryId="+shareId, path);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.getInstance().showNormal(WordCountActvity.this, "分享失败");
                            }
                        });
            }
        });
    }

    @Override
    protected void onRetryClicked() {

    }

    /**
     * 逐屏滚动绘制 WebView 的整页内容，生成长截图
     */
    Bitmap captureWebView(WebView webView) {
        // Gives the page height in screen pixels: content height times the scale, truncated to
        // int. The bitmap is that tall and as wide as the view, and RGB_565 uses two bytes per
        // pixel.
        int top = (int) (webView.getContentHeight() * webView.getScale());
        int width = webView.getWidth();
        int height = webView.getHeight();

        Bitmap longImage = Bitmap.createBitmap(width, top,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(longImage);
        // 从底部向上逐屏绘制
        while (top > 0) {
            // Each pass moves top up by one view height, scrolls there and draws the slice from
            // top to top+height. Example with a 1500 px page and a 600 px view: the slices are
            // 900–1500, then 300–900. Since 300 is below 600, top then becomes 0, and the last
            // slice 0–600 redraws the 300–600 band. The loop stops at 0 and leaves the view
            // scrolled to the top.
            if (top < height) {
                top = 0;
            } else {
                top -= height;
            }
            // save and restore stop each slice's clip from narrowing the next one.
            canvas.save();
            canvas.clipRect(0, top, width, top + height);
            webView.scrollTo(0, top);
            webView.draw(canvas);
            canvas.restore();
        }
        return longImage;
    }

    @Override
    public void noLogin() {

        showLoglinDialog();
    }

    @Override
    public void getAppUrlId(String queryId) {
        // Stores the id that share appends to the link.
        this.shareId=queryId;
    }
}
