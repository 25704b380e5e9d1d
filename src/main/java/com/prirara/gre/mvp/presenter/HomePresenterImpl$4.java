package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.OptionBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.HomeContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import java.lang.reflect.Type;

/**
 * Option observer. Success passes the OptionBean body to vOption, and errors are ignored.
 */
class HomePresenterImpl$4 extends BasePresenterImpl<HomeContract.View, HomeContract.Model>.CommonObserver<BaseObjectModel<OptionBean>> {
    final HomePresenterImpl presenter;

    HomePresenterImpl$4(final HomePresenterImpl presenter, final Type type) {
        // The qualified super call binds the inner CommonObserver to this presenter.
        presenter.super(type);
        this.presenter = presenter;
    }

    protected void showOption(final BaseObjectModel<OptionBean> baseObjectModel) {
        ((HomeContract.View)this.presenter.mView).vOption(baseObjectModel.body);
    }

    @Override
    public void onError(final int code, final String msg) {
    }

    @Override
    protected void onSuccess(final BaseObjectModel<OptionBean> o) {
        this.showOption(o);
    }
}
