/*
 * Declares three independent loads for a home screen: banners, an option object and a thesaurus
 * list. Each Presenter method has a Model method taking only an Observer for the raw ResponseBody.
 * The View gets a BannerBean list, an OptionBean or a ThesaurusBean list.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.BannerBean;
import com.prirara.gre.entity.OptionBean;
import com.prirara.gre.entity.ThesaurusBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface HomeContract {
    interface View extends BaseContract.BaseView {
        void vBannerData(List<BannerBean> list);
        void vOption(OptionBean optionBean);
        void vThesaurusList(List<ThesaurusBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * None of the three Presenter calls takes parameters, so any request settings must come
         * from the Model side.
         */
        void pBannerData();
        void pOption();
        void pThesaurusList();
    }

    interface Model extends BaseContract.BaseModel {
        void mBannerData(Observer<ResponseBody> observer);
        void mOption(Observer<ResponseBody> observer);
        void mThesaurusList(Observer<ResponseBody> observer);
    }
}
