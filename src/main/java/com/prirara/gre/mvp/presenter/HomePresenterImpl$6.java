package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.ThesaurusBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.mvp.contract.HomeContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import java.lang.reflect.Type;

/**
 * Thesaurus observer. Success passes the list body to vThesaurusList, and errors are ignored.
 */
class HomePresenterImpl$6 extends BasePresenterImpl<HomeContract.View, HomeContract.Model>.CommonObserver<BaseListModel<ThesaurusBean>> {
    final HomePresenterImpl presenter;

    HomePresenterImpl$6(final HomePresenterImpl presenter, final Type type) {
        // The qualified super call binds the inner CommonObserver to this presenter.
        presenter.super(type);
        this.presenter = presenter;
    }

    protected void showThesaurusList(final BaseListModel<ThesaurusBean> baseListModel) {
        ((HomeContract.View)this.presenter.mView).vThesaurusList(baseListModel.body);
    }

    @Override
    public void onError(final int code, final String msg) {
    }

    @Override
    protected void onSuccess(final BaseListModel<ThesaurusBean> o) {
        this.showThesaurusList(o);
    }
}
