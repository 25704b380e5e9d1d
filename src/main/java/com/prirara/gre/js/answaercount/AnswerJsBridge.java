/*
 * Exposes methods to JavaScript in a WebView. Each one logs, then either returns the app token or
 * forwards to the AnswerJSCallBack supplied at construction. WebView calls these on its own
 * background thread, not the UI thread, so the callbacks run there too.
 */
package com.prirara.gre.js.answaercount;

import android.webkit.JavascriptInterface;

import com.prirara.gre.helper.Apphelper;
import com.cyterix.lib_base_java.util.L;

/**
 * @Description: 作用是：java提供的方法供js调用
 */
public class AnswerJsBridge {


    private final static String TAG = "AnswerJsBridge";

    private AnswerJSCallBack jsCallBack;

    public AnswerJsBridge(AnswerJSCallBack callBack) {
        this.jsCallBack = callBack;
    }


    @JavascriptInterface
    public void test(String cnontent) {
        L.e(TAG, "test:content->" + cnontent);
    }

    @JavascriptInterface
    public String getToken() {
        L.e(TAG, "getToken");
        // The token comes straight from Apphelper, without going through the callback.
        return Apphelper.getToken();
    }

    @JavascriptInterface
    public String getId() {
        L.e(TAG, "getId");
        // The id the page gets is whatever the host callback returns.
        return jsCallBack.getId();
    }

    @JavascriptInterface
    public String share() {
        L.e(TAG, "share");
        jsCallBack.share();
        // The page receives "Android" only after the host share handler has returned.
        return "Android";
    }

    @JavascriptInterface
    public void noLogin() {
        jsCallBack.noLogin();
    }

    @JavascriptInterface
    public void getAppUrlId(String appUrlId) {
        L.e(TAG, "getAppUrlId");
        jsCallBack.getAppUrlId(appUrlId);
    }
}
