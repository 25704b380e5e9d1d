/*
 * Declares a user-info load and an info change. Both answer the View with a UserBean, and each
 * Model method reports a raw ResponseBody to an Observer.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.UserBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ModifyPerContract {
    interface View extends BaseContract.BaseView {
        void vGetUserInfo(UserBean bean);

        void vChangInfo(UserBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetUserInfo();

        /**
         * The change map goes to mChangeInfo, and vChangInfo receives a UserBean in the same shape
         * that vGetUserInfo receives.
         */
        void pChangeInfo(Map<String, Object> map);
    }

    interface Model extends BaseContract.BaseModel {
        void mGetUserInfo(Observer<ResponseBody> observer);

        void mChangeInfo(Observer<ResponseBody> observer, Map<String, Object> map);
    }
}
