package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Declares an SMS-code request and a password change by phone. The View receives the code as a
 * String and a bare vModify. Each Model method reports a raw ResponseBody to an Observer.
 */
public interface SetModifyPwsdContract {
    interface View extends BaseContract.BaseView {
        void vSmsCode(String smsCode);

        void vModify();
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * The phone and int type match mSmsCode's parameters, and the code returns through
         * vSmsCode as a String.
         */
        void pSmsCode(String phone, int type);

        /**
         * Takes phone and the new pwsd with no old password, as ModefyPwsdContract.pModify does.
         */
        void pModify(String phone, String pwsd);
    }

    interface Model extends BaseContract.BaseModel {
        void mSmsCode(Observer<ResponseBody> observer, String phone, int type);

        void mModify(Observer<ResponseBody> observer, String phone, String pwsd);
    }
}
