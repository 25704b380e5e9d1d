/*
 * Groups an SMS-code request with login, register and phone-binding calls. Login, register and
 * binding each pass a parameter map to the Model. The View receives a String code or a UserBean.
 * Every Model method reports a raw ResponseBody to an Observer.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.UserBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface CodeContract {
    interface View extends BaseContract.BaseView {
        void vSmsCode(String smsCode);

        void vLogin(UserBean bean);

        void vRegister(UserBean bean);

        void vBindPhone(UserBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * The phone and int type match mSmsCode's parameters, and the code returns as a String
         * through vSmsCode.
         */
        void pSmsCode(String phone, int type);

        /**
         * pLogin, pRegister and pBindPhone each take a parameter map and are answered by a
         * UserBean on the View callback with the matching name.
         */
        void pLogin(Map<String, Object> map);

        void pRegister(Map<String, Object> map);

        void pBindPhone(Map<String, Object> map);

    }

    interface Model extends BaseContract.BaseModel {
        void mSmsCode(Observer<ResponseBody> observer, String phone, int type);

        void mLogin(Observer<ResponseBody> observer, Map<String, Object> map);

        void mRegister(Observer<ResponseBody> observer, Map<String, Object> map);

        void mBindPhone(Observer<ResponseBody> observer, Map<String, Object> map);

    }
}
