/*
 * Declares one paged query. pLearnRecordList's pageIndex goes to mLearnRecordList with an Observer
 * for the raw ResponseBody, and the page's WordsBean list comes back through vLearnRecordLis.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.WordsBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface LearnFinishContract {
    interface View extends BaseContract.BaseView {
        void vLearnRecordList(List<WordsBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pLearnRecordList(int pageIndex);
    }

    interface Model extends BaseContract.BaseModel {
        void mLearnRecordList(Observer<ResponseBody> observer, int pageIndex);
    }
}
