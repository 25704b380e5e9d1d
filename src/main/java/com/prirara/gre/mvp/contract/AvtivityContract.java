/*
 * Covers three requests for an activity list screen: a paged list, an apply call and a details
 * lookup. Each Presenter method has a Model method that reports a raw ResponseBody to an Observer.
 * The View receives an ActivityBean list, nothing, or one ActivityBean.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.ActivityBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface AvtivityContract {
    interface View extends BaseContract.BaseView {
        void vActivitylist(List<ActivityBean> list);
        void vActApply();
        void vActDetails(ActivityBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * The int page matches the parameter of mActivityList, and the page's items come back as a
         * list through vActivitylist.
         */
        void pActivityList(int page);
        void pActApply(String id, String wechatNum);
        /**
         * Takes the whole bean, while mActDetails needs only an id and a device string.
         */
        void pActDetails(ActivityBean model);
    }

    interface Model extends BaseContract.BaseModel {
        void mActivityList(Observer<ResponseBody> observer, int page);
        void mActApply(Observer<ResponseBody> observer, String id, String wechatNum);
        void mActDetails(Observer<ResponseBody> observer, String id, String device);
    }
}
