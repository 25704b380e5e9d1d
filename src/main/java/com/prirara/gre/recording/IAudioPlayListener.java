/*
 * Events AudioPlayManager reports for one play; each callback except onException receives that
 * play's uri.
 */
package com.prirara.gre.recording;

import android.net.Uri;

/**
 * 音频播放回调，均在主线程
 */
public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);

    void onException(Exception e);
}
