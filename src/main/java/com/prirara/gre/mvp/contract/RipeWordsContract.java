/*
 * Declares a paged WordsBean list and a delete by id. Each Presenter method has a Model method
 * that reports a raw ResponseBody to an Observer.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.WordsBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface RipeWordsContract {
    interface View extends BaseContract.BaseView {

        void vRipeWordsList(List<WordsBean> list);

        void vRipeDelete();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pRipeWordsList(int page);

        /**
         * The id matches mRipeDelete's single parameter, and vRipeDelete carries no data, so the
         * View is not told which id was removed.
         */
        void pRipeDelete(String id);
    }

    interface Model extends BaseContract.BaseModel {
        void mRipeWordsList(Observer<ResponseBody> observer, int page);

        void mRipeDelete(Observer<ResponseBody> observer, String id);
    }
}
