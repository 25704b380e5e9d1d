/*
 * Declares a two-step phone change: requesting an SMS code, then submitting the phone with a code.
 * The View receives the code as a String and a bare vChangePhone callback. Each Model method
 * reports a raw ResponseBody to an Observer.
 */
package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface ModifyPhoneContract {
    interface View extends BaseContract.BaseView {
        void vSmsCode(String smsCode);

        void vChangePhone();
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * mSmsCode declares the same int type, and the code returns as a String through
         * vSmsCode.
         */
        void pSmsCode(String phone, int type);

        /**
         * The phone and code match the parameters of mChangePhone, and vChangePhone carries no
         * data.
         */
        void pChangePhone(String phone, String code);
    }

    interface Model extends BaseContract.BaseModel {
        void mSmsCode(Observer<ResponseBody> observer, String phone, int type);

        void mChangePhone(Observer<ResponseBody> observer, String phone, String code);
    }
}
