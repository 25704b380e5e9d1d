/*
 * Host-side handlers that WordsJsBridge forwards page JavaScript calls to.
 */
package com.prirara.gre.js.wordscount;

public interface WordsJSCallBack {

    void noLogin();

    void share();

    void getAppUrlId(String id);
}
