package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface ModefyPwsdContract {
    interface View extends BaseContract.BaseView {
        void vModify();
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * The phone and the new pwsd go to mModify, and vModify reports success without data.
         */
        void pModify(String phone, String pwsd);
    }

    interface Model extends BaseContract.BaseModel {
        void mModify(Observer<ResponseBody> observer, String phone, String pwsd);
    }
}
