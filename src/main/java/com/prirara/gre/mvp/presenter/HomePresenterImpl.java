/*
 * Loads the three data sets of the home screen: banners, an options object and a thesaurus list.
 * Each method takes no arguments, gives the model an anonymous CommonObserver typed through a Gson
 * TypeToken, and on success passes the response body to the matching view callback. The loads
 * share no state and nothing here orders them, so the view may request them in any order.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.BannerBean;
import com.prirara.gre.entity.OptionBean;
import com.prirara.gre.entity.ThesaurusBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.HomeContract;
import com.prirara.gre.mvp.model.HomeModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class HomePresenterImpl extends BasePresenterImpl<HomeContract.View, HomeContract.Model> implements HomeContract.Presenter {

    public HomePresenterImpl(HomeContract.View view) {
        super(view);
    }

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModelImpl();
    }

    @Override
    public void pBannerData() {
        model.mBannerData(new CommonObserver<BaseListModel<BannerBean>>(new TypeToken<BaseListModel<BannerBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseListModel<BannerBean> t) {
                showBannerData(t);
            }
            // Failures are left empty: the view gets neither a callback nor a prompt, so a failed
            // load leaves that part of the screen as it was.
            @Override
            public void onError(int code, String msg) {
            }
            protected void showBannerData(BaseListModel<BannerBean> t) {
                view.vBannerData(t.body);
            }
        });
    }

    @Override
    public void pOption() {
        // OptionBean comes wrapped in BaseObjectModel, unlike the two list loads that use
        // BaseListModel, so the view receives a single object body.
        model.mOption(new CommonObserver<BaseObjectModel<OptionBean>>(new TypeToken<BaseObjectModel<OptionBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<OptionBean> t) {
                showOption(t);
            }
            // As with banners, a failed options load reaches the view in no way.
            @Override
            public void onError(int code, String msg) {
            }
            protected void showOption(BaseObjectModel<OptionBean> t) {
                view.vOption(t.body);
            }
        });
    }

    @Override
    public void pThesaurusList() {
        // Same pattern as the banner load; the body list goes to vThesaurusList unchanged.
        model.mThesaurusList(new CommonObserver<BaseListModel<ThesaurusBean>>(
                new TypeToken<BaseListModel<ThesaurusBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseListModel<ThesaurusBean> t) {
                showThesaurusList(t);
            }

            // Errors are dropped here as well, including the message.
            @Override
            public void onError(int code, String msg) {
            }
            protected void showThesaurusList(BaseListModel<ThesaurusBean> t){
                view.vThesaurusList(t.body);
            }
        });
    }
}
