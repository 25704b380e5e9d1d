/*
 * Declares an SMS-code request that takes a phone, an int type and an areaCode. The Model sends
 * these with an Observer for the raw ResponseBody, and the View has both a success callback and a
 * failure callback.
 */
package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface RegisterContract {
    interface View extends BaseContract.BaseView {
        void vSmsCode(String smsCode);

        /**
         * Unlike vSmsCode, vSmsCodeFail takes no arguments, so the View receives no detail with
         * it.
         */
        void vSmsCodeFail();
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * Takes an areaCode string in addition to phone and type.
         */
        void pSmsCode(String phone, int type, String areaCode);
    }

    interface Model extends BaseContract.BaseModel {
        void mSmsCode(Observer<ResponseBody> observer, String phone, int type, String areaCode);
    }
}
