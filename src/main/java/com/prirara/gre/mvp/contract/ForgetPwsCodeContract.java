package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

/**
 * Declares empty View, Presenter and Model roles, adding nothing to the BaseContract interfaces
 * they extend.
 */
public interface ForgetPwsCodeContract {
    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter {

    }

    interface Model extends BaseContract.BaseModel {

    }
}
