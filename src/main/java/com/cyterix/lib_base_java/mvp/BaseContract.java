/*
 * Declares the three roles of the MVP layer: presenter, model and view. A presenter turns a view
 * action into a model call that takes an RxJava Observer, then reports the outcome through the
 * view callbacks. Upload, download and pause are built in, and doHttp subscribes any other
 * request.
 */
package com.cyterix.lib_base_java.mvp;

import com.cyterix.lib_base_java.entity.FielBean;
import com.cyterix.lib_base_java.entity.NetFielBean;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.net.download.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface BaseContract {

    interface BasePresenter {

        void detachView();

        void pUpLoadFiel(List<FielBean> param);

        void pUpLoadFiel(FielBean param);

        /**
         * The listener is handed on to the model, which installs it on the shared download
         * manager.
         */
        void pDownload(DownloadInfo info, DownloadManager.ProgressListener listener);

        void pPause();


    }
    interface BaseModel{


        void mUpLoadFiel(Observer<ResponseBody> observer, List<FielBean> param);

        void mUpLoadFiel(Observer<ResponseBody> observer, FielBean param);

        void mDownload(Observer<DownloadInfo> observer, DownloadInfo info, DownloadManager.ProgressListener listener);

        void mPause();

        /**
         * Applies the shared scheduler setup to the observable, then subscribes the observer to
         * it.
         */
        void doHttp(Observer<ResponseBody> observer, Observable<ResponseBody> observable);
    }



    interface BaseView {

        void vDownload(DownloadInfo info);

        void vDownloadFail(String msg);

        void showContent();

        void upLoadFiels(List<NetFielBean> data);

        void upLoadFielsFail(String msg);

        void showLoadDialog();

        void hideLoadDialog();

        void doPrompt(String contnet);

        /**
         * Called by the presenter's CommonObserver when the server answers with code 1005, in
         * place of its error callback.
         */
        void onNoLogin();

        void onNetError(String er);

        void showEmpty();
    }


}
