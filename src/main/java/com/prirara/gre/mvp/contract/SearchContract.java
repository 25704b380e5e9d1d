/*
 * Declares one keyword search. pSearch's keyword goes to mSearch with an Observer for the raw
 * ResponseBody, and matches come back through vSearch as a WordsBean list.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.WordsBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface SearchContract {
    interface View extends BaseContract.BaseView {
        void vSearch(List<WordsBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pSearch(String keyword);
    }

    interface Model extends BaseContract.BaseModel {
        void mSearch(Observer<ResponseBody> observer, String keyword);
    }
}
