/*
 * Defines two calls for an answering screen: fetching an AnswerBean list by id and submitting a
 * result. Each Presenter method has a Model method that reports a raw ResponseBody to an Observer.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.AnswerBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface AnswerContract {
    interface View extends BaseContract.BaseView {
        void vGetSubs(List<AnswerBean> list);
        void vSumbitResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetSubs(String id);
        /**
         * The id, score, long takeTime and total match mSumbitReslut's parameters in order, and
         * the View receives the outcome as one String through vSumbitResult.
         */
        void pSumbitResult(String id, int score, long takeTime, int total);
    }

    interface Model extends BaseContract.BaseModel {
        void mGetSubs(Observer<ResponseBody> observer, String id);
        void mSumbitReslut(Observer<ResponseBody> observer, String id, int score, long takeTime, int total);
    }
}
