package com.prirara.gre.mvp.contract;

import com.cyterix.lib_base_java.mvp.BaseContract;

/**
 * Declares empty View, Presenter and Model roles that only inherit the BaseContract base
 * interfaces.
 */
public interface AnswerFinishContract {
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
    }

    interface Model extends BaseContract.BaseModel {
    }
}
