/*
 * Host-side handlers that AnswerJsBridge forwards page JavaScript calls to.
 */
package com.prirara.gre.js.answaercount;

public interface AnswerJSCallBack {

    String getId();

    void noLogin();

    void share();

    void getAppUrlId(String id);
}
