/*
 * Base presenter that keeps the view, builds its model and turns raw responses into view
 * callbacks. The inner observers add each subscription to a shared CompositeDisposable, so
 * detachView() can cancel them. Downloads use a second container. CommonObserver reads a
 * code/msg/body JSON envelope into a caller-chosen type, and FielObserver reads the upload
 * envelope keyed by error_code into NetFielBean items.
 */
package com.cyterix.lib_base_java.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cyterix.lib_base_java.db.download.DowanloadDBManager;
import com.cyterix.lib_base_java.entity.FielBean;
import com.cyterix.lib_base_java.entity.NetFielBean;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.net.download.DownloadManager;
import com.cyterix.lib_base_java.util.L;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class BasePresenterImpl<V extends BaseContract.BaseView, M extends BaseContract.BaseModel> implements BaseContract.BasePresenter {
    public V view;
    /**
     * This initializer runs before any constructor body, so createModel() runs while view is still
     * null and before subclass fields are assigned in their constructors.
     */
    protected M model = createModel();
    /**
     * Once disposed, a CompositeDisposable disposes anything added later, so requests started
     * after detachView() are cancelled as soon as they subscribe.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Download subscriptions are kept apart so pPause() can cancel downloads without touching
     * other requests, and later downloads still run; detachView() ends both.
     */
    private CompositeDisposable downloadDisposable = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    protected abstract M createModel();


    @Override
    public void detachView() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        downloadDisposable.dispose();
    }

    @Override
    public void pUpLoadFiel(List<FielBean> param) {
        view.showLoadDialog();
        // Parsed upload results go to upLoadFiels, and server or parse failures go to
        // upLoadFielsFail. Transport errors reach onNetError through
        // FielObserver.onError(Throwable).
        model.mUpLoadFiel(new FielObserver() {
            @Override
            protected void onSuccess(List<NetFielBean> files) {
                view.upLoadFiels(files);
            }

            @Override
            public void onError(int code, String msg) {
                view.upLoadFielsFail(msg);
            }
        }, param);


    }

    @Override
    public void pUpLoadFiel(FielBean param) {
        view.showLoadDialog();
        model.mUpLoadFiel(new FielObserver() {
            @Override
            public void onError(int code, String msg) {
                view.upLoadFielsFail(msg);
            }

            @Override
            protected void onSuccess(List<NetFielBean> files) {

            }
        }, param);

    }

    @Override
    public void pDownload(DownloadInfo info, DownloadManager.ProgressListener listener) {

        // Each progress update is saved to the download database before the view sees it, so the
        // stored record is never behind what is shown.
        model.mDownload(new Observer<DownloadInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                downloadDisposable.add(d);
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                DowanloadDBManager.getInstance().saveDownloadInfo(downloadInfo);
                view.vDownload(downloadInfo);

            }

            @Override
            public void onError(Throwable e) {
                // Only a download failure hides the load dialog here.
                view.vDownloadFail(e.getMessage());
                view.hideLoadDialog();
            }

            @Override
            public void onComplete() {

            }
        }, info, listener);
    }

    @Override
    public void pPause() {
        downloadDisposable.clear();
        // Cancelling the subscriptions first stops further view updates before the shared manager
        // is told to pause.
        model.mPause();
    }


    /**
     * T is the result handed to onSuccess, and the constructor's type tells Gson what to build.
     * The code passes String.class to receive the raw body text.
     */
    public abstract class CommonObserver<T> implements Observer<ResponseBody> {

        private Type type;
        /**
         * Date fields in responses are parsed with this pattern.
         */
        private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        public CommonObserver(Type type) {
            this.type = type;
        }

        @Override
        public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);

        }

        @Override
        public void onNext(ResponseBody rsp) {
            try {
                // A missing body is reported as code 0 through the abstract error callback, not as
                // a network error.
                if (rsp == null) {
                    onError(0, "服务器异常");
                    return;
                }
                int code = 0;
                // string() reads the body in full, so it is read only once.
                String str = rsp.string();

                //解析内容
                T t = null;
                String msg = "";
                String body = "";
                JSONTokener jsonParser = new JSONTokener(str);
                // A response that is not a JSON object fails this cast and ends in the catch, which
                // reports it through onError(int, String).
                JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }

                if (jsonObject.has("body")) {
                    body = jsonObject.getString("body");
                }

                // For non-String types the whole response text, not just body, is parsed into
                // type, so T must model the full envelope. An empty or missing body yields null,
                // e.g. {"code":200,"body":""} gives onSuccess(null).
                if (!type.equals(String.class)) {
                    if (body == null || body.equals("")) {
                        t = null;
                    } else {
                        t = gson.fromJson(str, type);
                    }
                } else {
                    t = (T) body;
                }
                // 200 is success, 1005 means not logged in
                if (code != 200) {
                    // A missing code stays 0 and so lands in onError(0, msg).
                    if(code==1005){
                        view.onNoLogin();
                    }else {
                        onError(code, msg);
                    }
                } else {
                    onSuccess(t);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CommonObserver","数据异常->"+ e.getMessage());
                onError(0, "数据异常");

            }
        }

        @Override
        public void onError(Throwable e) {
            // Transport failures bypass the abstract onError(int, String) and go to the view
            // directly.
            view.onNetError( e.getMessage());
            Log.e("CommonObserver","异常信息->"+ e.getMessage());

        }

        @Override
        public void onComplete() {
        }

        public abstract void onError(int code, String msg);

        protected abstract void onSuccess(T t);
    }


    /**
     * Success here means error_code is absent or 0, unlike CommonObserver's 200. Subscriptions
     * share the same container, so detachView() cancels uploads too.
     */
    public abstract class FielObserver implements Observer<ResponseBody> {

        private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        public FielObserver() {
        }

        @Override
        public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);

        }

        @Override
        public void onNext(ResponseBody rsp) {
            try {
                if (rsp == null) {
                    onError(0, "服务器异常");
                    return;
                }
                int code = 0;
                String str = rsp.string();

                String msg = "";
                String body = "";
                JSONTokener jsonParser = new JSONTokener(str);
                JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                if (jsonObject.has("error_code")) {
                    code = jsonObject.getInt("error_code");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }

                if (jsonObject.has("body")) {
                    body = jsonObject.getString("body");
                }
                if (code == 0) {
                    // The body string must hold a JSON array of file entries. An empty body makes
                    // Gson return null, so onSuccess(null) is called.
                    onSuccess(gson.fromJson(body, new TypeToken<List<NetFielBean>>() {
                    }.getType()));

                } else {
                    onError(code, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.e("FielObserver", "异常->" + e.getMessage());
                onError(0, "数据异常");

            }
        }

        @Override
        public void onError(Throwable e) {
            view.onNetError(e.getMessage());
        }

        @Override
        public void onComplete() {
        }

        public abstract void onError(int code, String msg);

        protected abstract void onSuccess(List<NetFielBean> files);
    }
}
