package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.ChooseUnitBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.mvp.contract.ChooseUnitContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import java.lang.reflect.Type;

/**
 * Observer for the unit list. On success it hands the list body to the view, and on error it does
 * nothing.
 */
class ChooseUnitPresenterImpl$2 extends BasePresenterImpl<ChooseUnitContract.View, ChooseUnitContract.Model>.CommonObserver<BaseListModel<ChooseUnitBean>> {
    final ChooseUnitPresenterImpl presenter;

    ChooseUnitPresenterImpl$2(final ChooseUnitPresenterImpl presenter, final Type type) {
        // CommonObserver is an inner class of BasePresenterImpl, so this qualified super call
        // binds it to the presenter.
        presenter.super(type);
        this.presenter = presenter;
    }

    protected void showUnitList(final BaseListModel<ChooseUnitBean> baseListModel) {
        ((ChooseUnitContract.View)this.presenter.mView).vUnitList(baseListModel.body);
    }

    @Override
    public void onError(final int code, final String msg) {
    }

    @Override
    protected void onSuccess(final BaseListModel<ChooseUnitBean> o) {
        this.showUnitList(o);
    }
}
