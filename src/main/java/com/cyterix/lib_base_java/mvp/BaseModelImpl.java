/*
 * Base model that runs network calls on the schedulers from RxHelper and subscribes the
 * presenter's observer. Uploads build a multipart request: an area field from NetManager plus
 * "file" parts, posted to the resource URL with "upload/files" appended through the API from
 * RtManager. Downloads and pauses go to the DownloadManager singleton. Subclasses can pass other
 * requests to doHttp.
 */
package com.cyterix.lib_base_java.mvp;

import android.annotation.SuppressLint;

import com.cyterix.lib_base_java.entity.FielBean;
import com.cyterix.lib_base_java.net.BaseApi;
import com.cyterix.lib_base_java.net.NetManager;
import com.cyterix.lib_base_java.net.RtManager;
import com.cyterix.lib_base_java.net.RxHelper;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.net.download.DownloadManager;
import com.cyterix.lib_base_java.util.L;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class BaseModelImpl implements BaseContract.BaseModel {


    @Override
    public void doHttp(Observer<ResponseBody> observer, Observable<ResponseBody> observable) {

        L.e("LLSSQQ","doHttp");
        // compose() comes before subscribe() so the scheduler settings cover the whole request.
        observable
                .compose(RxHelper.<ResponseBody>rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mUpLoadFiel(Observer<ResponseBody> observer, List<FielBean> param) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The area value travels as its own part in every upload, single or list.
        RequestBody areCodeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), NetManager.getInstance().getAreaFiel());
        for (FielBean item : param) {
            // Entries with isLocal false are skipped. For example, three items with one remote
            // send two file parts, and a list with no local items still posts with an empty part
            // list.
            if (item.isLocal) {
                File file = new File(item.path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every part uses the field name "file" and carries the file's own name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                parts.add(part);
            }
        }
        // No separator is added, so the base URL must end with one itself.
        String resUrl = NetManager.getInstance().getResUrl() + "upload/files";

        RtManager.getInatance().createApi(BaseApi.class).upLoadFiels(resUrl, areCodeRequestBody, parts).compose(RxHelper.<ResponseBody>rxSchedulerHelper()).subscribe(observer);

    }

    @Override
    public void mUpLoadFiel(Observer<ResponseBody> observer, FielBean item) {
        RequestBody areCodeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), NetManager.getInstance().getAreaFiel());
        File file = new File(item.path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        String resUrl = NetManager.getInstance().getResUrl() + "upload/files";

        RtManager.getInatance().createApi(BaseApi.class).upLoadFiel(resUrl, areCodeRequestBody, part).compose(RxHelper.<ResponseBody>rxSchedulerHelper()).subscribe(observer);

    }

    @SuppressLint("CheckResult")
    @Override
    public void mDownload(Observer<DownloadInfo> observer, DownloadInfo info, DownloadManager.ProgressListener listener) {
        DownloadManager mInstance = DownloadManager.getInstance();
        // The listener is set on the shared manager before start(), so it replaces any listener
        // from an earlier download.
        mInstance.setProgressListener(listener);
        mInstance.start(observer,info) ;
    }

    @Override
    public void mPause() {
        DownloadManager.getInstance().pause();
    }
}
