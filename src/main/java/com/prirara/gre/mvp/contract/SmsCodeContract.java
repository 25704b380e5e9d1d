package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Declares one SMS-code request. The phone, int type and areaCode go to mSmsCode with an Observer
 * for the raw ResponseBody, and the code returns through vSmsCode as a String.
 */
public interface SmsCodeContract {
    interface View extends BaseContract.BaseView {
        void vSmsCode(String smsCode);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pSmsCode(String phone, int type, String areaCode);
    }

    interface Model extends BaseContract.BaseModel {
        void mSmsCode(Observer<ResponseBody> observer, String phone, int type, String areaCode);
    }
}
