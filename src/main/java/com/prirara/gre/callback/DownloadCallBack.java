/*
 * Reports a download's progress as an int, its completion, or an error message.
 */
package com.prirara.gre.callback;

public interface DownloadCallBack {


    void onCompleted();

    void onProgress(int progress);

    void onError(String message);
}
