/*
 * Declares one details lookup. pWordsDetails's id goes to mWordsDetails with an Observer for the
 * raw ResponseBody, and the View receives a single WordsDetailsBean rather than a list.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.WordsDetailsBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface WordsDetailsContract2 {
    interface View extends BaseContract.BaseView {
        void vWordetails(WordsDetailsBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pWordsDetails(String id);
    }

    interface Model extends BaseContract.BaseModel {
        void mWordsDetails(Observer<ResponseBody> observer, String id);
    }
}
