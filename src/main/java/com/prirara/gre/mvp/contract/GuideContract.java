/*
 * Declares one save call. pSaveGuide's parameter map goes to mSaveGuide with an Observer for the
 * raw ResponseBody, and vSaveGuide carries no data.
 */
package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface GuideContract {
    interface View extends BaseContract.BaseView {
        void vSaveGuide();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pSaveGuide(Map<String, Object> params);
    }

    interface Model extends BaseContract.BaseModel {
        void mSaveGuide(Observer<ResponseBody> observer, Map<String, Object> params);
    }
}
