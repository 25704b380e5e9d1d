/*
 * Declares one paged query. pPushList's pageIndex and size go to mPushList with an Observer for
 * the raw ResponseBody, and the View receives a PushListBean list.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.PushListBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface MyMsgContract {
    interface View extends BaseContract.BaseView {
        void vPushList(List<PushListBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pPushList(int pageIndex, int size);
    }

    interface Model extends BaseContract.BaseModel {
        void mPushList(Observer<ResponseBody> observer, int pageIndex, int size);
    }
}
