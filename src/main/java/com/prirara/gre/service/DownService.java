/*
 * Started service that runs one download from the DownloadInfo passed in its intent. It registers
 * itself as DownloadManager's progress listener, subscribes an Observer that saves each emitted
 * DownloadInfo to the database, and turns progress and completion into RxBus events and errors
 * into a log entry. Completion and failure both stop the service, and onDestroy disposes the
 * subscription and pauses the manager.
 */
package com.prirara.gre.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prirara.gre.callback.DownloadCallBack;
import com.cyterix.lib_base_java.db.download.DowanloadDBManager;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.net.download.DownloadManager;
import com.cyterix.lib_base_java.util.L;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 语音包下载服务（action com.prirara.gre.service.Down，extra "info"）：
 * 下载中发 DOWANLOAD_PRO（"pro" 百分比，"info"），下载完发 DOWANLOAD_FINISH（"DownloadInfo"），由界面解压。
 */
public class DownService extends Service implements DownloadManager.ProgressListener, DownloadCallBack {

    private static final String TAG = "DownService";
    private DownloadInfo info;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        info = intent == null ? null : (DownloadInfo) intent.getSerializableExtra("info");
        // Without download info there is nothing to do, so the service stops at once and asks not
        // to be restarted.
        if (info == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        DownloadManager.getInstance().setProgressListener(this);
        DownloadManager.getInstance().start(new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                // The latest emitted info replaces the field so later progress and finish events
                // carry current state.
                info = downloadInfo;
                DowanloadDBManager.getInstance().saveDownloadInfo(downloadInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Qualified because inside the Observer the bare name would resolve to its own
                // onError(Throwable).
                DownService.this.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                onCompleted();
            }
        }, info);
        return START_NOT_STICKY;
    }

    @Override
    public void progressChanged(long readLength, long contentLength, boolean done) {
        // readLength * 100 is done in long so large files do not overflow: 512 of 2048 bytes gives
        // 25; an unknown length of 0 or less reports 0 until done reports 100.
        onProgress(done ? 100 : contentLength > 0 ? (int) (readLength * 100 / contentLength) : 0);
    }

    @Override
    public void onAreadyDownload(DownloadInfo info) {
        // 文件已完整，随后的 onComplete 负责解压
    }

    @Override
    public void onProgress(int progress) {
        RxBus.getInstance().post(new MsgEvent(MsgEvent.DOWANLOAD_PRO).put("pro", progress).put("info", info));
    }

    /**
     * 下载完成：通知界面，由界面解压
     */
    @Override
    public void onCompleted() {
        RxBus.getInstance().post(new MsgEvent(MsgEvent.DOWANLOAD_FINISH).put("DownloadInfo", info));
        // Stopping leads to onDestroy, which also pauses the manager.
        stopSelf();
    }

    @Override
    public void onError(String message) {
        L.e(TAG, "下载失败->" + message);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        DownloadManager.getInstance().pause();
        super.onDestroy();
    }
}
