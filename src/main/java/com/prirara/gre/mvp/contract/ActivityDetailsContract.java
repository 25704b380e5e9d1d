package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface ActivityDetailsContract {
    interface View extends BaseContract.BaseView {
        void vActApply();
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * The same id and wechatNum pair reaches the model, and success comes back through
         * vActApply with no data.
         */
        void pActApply(String id, String wechatNum);
    }

    interface Model extends BaseContract.BaseModel {
        void mActApply(Observer<ResponseBody> observer, String id, String wechatNum);
    }
}
