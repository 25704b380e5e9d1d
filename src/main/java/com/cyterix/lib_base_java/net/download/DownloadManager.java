/*
 * Runs a resumable HTTP download on the io scheduler through a plain OkHttp client, which sends no
 * token header. start works out the file name and paths and reads how much is already on disk. It
 * then either reports the file as complete or requests the rest. write streams the body into the
 * file and posts throttled progress to the listener, and pause cancels the request stored in call.
 * The info object is changed throughout and saved before and after the transfer.
 */
package com.cyterix.lib_base_java.net.download;

import android.os.Environment;
import android.text.TextUtils;

import com.cyterix.lib_base_java.global.GlobalApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads info.getUrl() into <external storage>/<package>/Download/<fileName>. The bytes are
 * appended to what the file already holds, asking the server with "Range: bytes=<readLength>-",
 * so a paused or broken download continues where it stopped.
 */
public class DownloadManager {

    private static DownloadManager instance;
    /**
     * Separate from the Retrofit client, so it uses default timeouts and adds no token header.
     */
    private final OkHttpClient client = new OkHttpClient();
    private ProgressListener progressListener;
    /**
     * The call of the latest start. It is set on the io thread and read by pause on another
     * thread, hence volatile. A second start replaces it, so pause then reaches only the newer
     * download.
     */
    private volatile Call call;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The observer gets the finished info once, on the main thread, after the listener's
     * progressChanged(.., true). The listener is also called on the main thread.
     */
    public void start(Observer<DownloadInfo> observer, final DownloadInfo info) {
        // The listener is captured now, so setProgressListener during a download only affects
        // later starts. It is called without a null check, so one must be set before start.
        final ProgressListener listener = progressListener;
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator
                + GlobalApplication.getContext().getPackageName() + File.separator + "Download");
        dir.mkdirs();
        if (TextUtils.isEmpty(info.getFileName())) {
            // For example, a url ending in /files/a.zip gives a.zip; a url without any slash gives
            // the whole url.
            info.setFileName(info.getUrl().substring(info.getUrl().lastIndexOf("/") + 1));
        }
        if (TextUtils.isEmpty(info.getSavePath())) {
            info.setSavePath(new File(dir, info.getFileName()).getPath());
        }
        info.setInfoSavePath(new File(dir, "downloadinfo.txt").getPath());
        final File file = new File(info.getSavePath());
        // The resume point comes from the file itself, so bytes written before a pause or a
        // failure are kept.
        info.setReadLength(file.exists() ? file.length() : 0);
        // For example, contentLength 10000 with 10000 bytes on disk ends here. The observer gets
        // only onSubscribe and onComplete, with no onNext, and progressChanged is not called.
        if (info.getContentLength() > 0 && info.getReadLength() == info.getContentLength()) {
            listener.onAreadyDownload(info);
            Observable.<DownloadInfo>empty().subscribe(observer);
            return;
        }
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) {
                try {
                    Request.Builder builder = new Request.Builder().url(info.getUrl());
                    if (info.getReadLength() > 0) {
                        builder.header("Range", "bytes=" + info.getReadLength() + "-");
                    }
                    final Call c = client.newCall(builder.build());
                    call = c;
                    // Disposing the subscription cancels the call, which makes execute or the read
                    // loop throw.
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            c.cancel();
                        }
                    });
                    info.setIsDownload(1);
                    // kept at once, so a paused download is listed offline too
                    FileUtil.writeDownloadInfo(info);
                    Response response = c.execute();
                    try {
                        // 416: nothing left after readLength, the file is already complete.
                        if (response.code() != 416) {
                            // Any other code outside 2xx ends in onError, with the code in the
                            // message.
                            if (!response.isSuccessful()) {
                                throw new IOException("下载失败 " + response.code());
                            }
                            if (response.code() != 206) {
                                // The server sent the whole file, so start over.
                                info.setReadLength(0);
                            }
                            // With readLength at 0, write opens the file without append, so a 200
                            // reply overwrites the old bytes instead of adding to them.
                            write(response.body(), file, info, listener);
                        }
                    } finally {
                        // Closing the response also releases the body stream that write read from.
                        response.close();
                    }
                    // Reached after a success or a 416. contentLength becomes the file length, so
                    // the next start sees the file as complete.
                    info.setIsDownload(0);
                    info.setReadLength(file.length());
                    info.setContentLength(file.length());
                    FileUtil.writeDownloadInfo(info);
                    emitter.onNext(info);
                    emitter.onComplete();
                } catch (Exception e) {
                    // isDownload goes back to 0 in memory only; downloadinfo.txt keeps the 1
                    // written before the request.
                    info.setIsDownload(0);
                    // After pause() the observer is gone, and the error is dropped.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) {
                        // Runs on the main thread before the observer's onNext, with done true and
                        // both lengths equal to the file size.
                        listener.progressChanged(downloadInfo.getReadLength(), downloadInfo.getContentLength(), true);
                    }
                })
                .subscribe(observer);
    }

    private void write(ResponseBody body, File file, final DownloadInfo info, final ProgressListener listener) throws IOException {
        // For example, 4000 bytes on disk and a 206 body of 6000 give a total of 10000; an unknown
        // body length gives -1.
        final long total = body.contentLength() < 0 ? -1 : info.getReadLength() + body.contentLength();
        long time = 0;
        InputStream is = body.byteStream();
        // Appends only when resuming; a readLength of 0 truncates the file.
        OutputStream os = new FileOutputStream(file, info.getReadLength() > 0);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                info.setReadLength(info.getReadLength() + len);
                // Progress goes to the main thread at most every 200 ms.
                if (System.currentTimeMillis() - time > 200) {
                    time = System.currentTimeMillis();
                    // Copied into a final local because info keeps changing on the io thread
                    // before the runnable runs.
                    final long read = info.getReadLength();
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            listener.progressChanged(read, total, false);
                        }
                    });
                }
            }
        } finally {
            os.close();
        }
    }

    /**
     * Stops the running download; what was written stays on disk for the next start.
     */
    public void pause() {
        // Cancels only the stored call. execute or read then throws, and the catch in start sets
        // isDownload to 0 and passes the error to tryOnError. Before any start it does nothing.
        if (call != null) {
            call.cancel();
        }
    }

    public interface ProgressListener {

        /**
         * contentLength is -1 while the size is unknown; done is true only for the final call,
         * made by start.
         */
        void progressChanged(long readLength, long contentLength, boolean done);

        /**
         * The file was already complete, nothing was downloaded.
         */
        void onAreadyDownload(DownloadInfo info);
    }
}
