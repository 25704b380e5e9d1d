/*
 * Bridges WebView JavaScript to the app. Each exposed method logs, then either returns the
 * Apphelper token or forwards to the WordsJSCallBack supplied at construction. Calls arrive on
 * WebView's background thread, so the callbacks run there as well.
 */
package com.prirara.gre.js.wordscount;

import android.webkit.JavascriptInterface;

import com.prirara.gre.helper.Apphelper;
import com.cyterix.lib_base_java.util.L;

/**
 *
 * @Description: java提供给js调用的api的方法
 */
public class WordsJsBridge {

    private final static String TAG = "WordsJsBridge";

    private WordsJSCallBack jsCallBack;


    public WordsJsBridge(WordsJSCallBack cb) {
        this.jsCallBack = cb;
    }




    @JavascriptInterface
    public void test(String cnontent) {
        L.e(TAG, "test:content->" + cnontent);
    }

    @JavascriptInterface
    public String getToken() {
        L.e(TAG, "getToken");
        return Apphelper.getToken();
    }

    @JavascriptInterface
    public String share() {
        L.e(TAG, "share");
        jsCallBack.share();
        // The page gets "Android" back once the host share handler returns.
        return "Android";
    }


    @JavascriptInterface
    public void noLogin() {
        L.e(TAG, "noLogin");
        jsCallBack.noLogin();
    }

    @JavascriptInterface
    public void getAppUrlId(String appUrlId) {
        L.e(TAG, "getAppUrlId->" + appUrlId);
        jsCallBack.getAppUrlId(appUrlId);
    }
}
