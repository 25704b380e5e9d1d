/*
 * Process-wide singleton owning at most one MediaPlayer plus the listener and uri of the current
 * play. startPlay first stops any previous play, then prepares asynchronously; onPrepared starts
 * playback and reports onStart, while stop, completion and errors all go through release() and
 * then notify the listener captured beforehand.
 */
package com.prirara.gre.recording;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 音频播放：同一时间只播放一个，uri 可以是网络地址也可以是本地文件路径
 */
public class AudioPlayManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static AudioPlayManager instance;
    private MediaPlayer mMediaPlayer;
    private IAudioPlayListener mListener;
    private Uri mUri;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        // Any earlier listener receives onStop for its own uri before the new listener is stored.
        stopPlay();
        mUri = uri;
        mListener = listener;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setDataSource(context, uri);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // release() clears mListener, so the listener is read first to still be able to report
            // the failure.
            IAudioPlayListener l = mListener;
            release();
            if (l != null) {
                l.onException(e);
            }
        }
    }

    /**
     * 停止正在播放（或准备中）的音频，并回调 onStop
     */
    public void stopPlay() {
        if (mMediaPlayer == null) {
            return;
        }
        IAudioPlayListener l = mListener;
        Uri uri = mUri;
        release();
        if (l != null) {
            l.onStop(uri);
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            // release 在任何状态都可调用，准备中的也能直接释放
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mListener = null;
        mUri = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (mListener != null) {
            mListener.onStart(mUri);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        IAudioPlayListener l = mListener;
        Uri uri = mUri;
        release();
        if (l != null) {
            l.onComplete(uri);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        IAudioPlayListener l = mListener;
        release();
        if (l != null) {
            l.onException(new Exception("MediaPlayer error " + what + "," + extra));
        }
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }
}
