/*
 * Declares a paged list of ActivityBean and a details lookup for one activity. Each Presenter
 * method has a Model method that reports a raw ResponseBody to an Observer.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.ActivityBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface MyActivityContract {
    interface View extends BaseContract.BaseView {
        void vActivitylist(List<ActivityBean> list);

        void vActDetails(ActivityBean activity);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * The int page matches mActivityList's parameter, and the page's entries arrive as a list
         * through vActivitylist.
         */
        void pActivityList(int page);

        /**
         * Takes the whole bean, while mActDetails takes only id and device strings.
         */
        void pActDetails(ActivityBean activity);
    }

    interface Model extends BaseContract.BaseModel {
        void mActivityList(Observer<ResponseBody> observer, int page);

        void mActDetails(Observer<ResponseBody> observer, String id, String device);
    }
}
