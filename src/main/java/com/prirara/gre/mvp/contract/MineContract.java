/*
 * Declares two parameterless loads: statistics, delivered to the View as a StatisticalInfo, and
 * the user's info, delivered as a UserBean. Each Model method takes only an Observer for the raw
 * ResponseBody.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.StatisticalInfo;
import com.prirara.gre.entity.UserBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface MineContract {
    interface View extends BaseContract.BaseView {
        void vStatiscal(StatisticalInfo info);

        void vGetUserInfo(UserBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * Both Presenter calls take no arguments and have no other entry point for parameters.
         */
        void pStatistical();

        void pGetUserInfo();
    }

    interface Model extends BaseContract.BaseModel {
        void mStatistical(Observer<ResponseBody> observer);

        void mGetUserInfo(Observer<ResponseBody> observer);
    }
}
