/*
 * Declares the login round trip: the Presenter's parameter map goes to the Model with an Observer
 * for the raw ResponseBody, and the View's vLogin gets no data.
 */
package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface AccountLoginContract {
    interface View extends BaseContract.BaseView {
        void vLogin();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pLogin(Map<String, Object> map);
    }

    interface Model extends BaseContract.BaseModel {
        void mLogin(Observer<ResponseBody> observer, Map<String, Object> map);
    }
}
