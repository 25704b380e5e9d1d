/*
 * Declares one save call. pNewWordsSave takes a wrongId, mNewWordsSave takes the same id plus an
 * Observer for the raw ResponseBody, and vNewWordsSave carries no data.
 */
package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface AnswerDialogContract {
    interface View extends BaseContract.BaseView {
        //生词添加
        void vNewWordsSave();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pNewWordsSave(String wrongId);
    }

    interface Model extends BaseContract.BaseModel {
        void mNewWordsSave(Observer<ResponseBody> observer, String wrongId);
    }
}
