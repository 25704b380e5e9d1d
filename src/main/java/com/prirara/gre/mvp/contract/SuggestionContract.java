package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Declares one feedback call. The content and contact strings go to mFeedBack with an Observer for
 * the raw ResponseBody, and vFeedBack carries no data.
 */
public interface SuggestionContract {
    interface View extends BaseContract.BaseView {
        void vFeedBack();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pFeedBack(String content, String contact);
    }

    interface Model extends BaseContract.BaseModel {
        void mFeedBack(Observer<ResponseBody> observer, String content, String contact);
    }
}
