package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.ChooseUnitContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;
import com.cyterix.lib_base_java.util.L;

import java.lang.reflect.Type;

/**
 * Observer for the last-unit request. It carries the unit id and a second string so the view
 * receives both alongside the result.
 */
class ChooseUnitPresenterImpl$8 extends BasePresenterImpl<ChooseUnitContract.View, ChooseUnitContract.Model>.CommonObserver<BaseObjectModel<String>> {
    final ChooseUnitPresenterImpl presenter;
    final String unitId;
    final String name;

    ChooseUnitPresenterImpl$8(final ChooseUnitPresenterImpl presenter, final Type type, final String unitId, final String name) {
        presenter.super(type);
        this.presenter = presenter;
        this.unitId = unitId;
        // The field called name holds the third constructor argument and becomes the last
        // parameter of vLastUnit.
        this.name = name;
    }

    protected void showLastUnit(final BaseObjectModel<String> baseObjectModel) {
        L.e("ChooseUnitPresenterImpl", "onSuccess");
        ((ChooseUnitContract.View)this.presenter.mView).vLastUnit(baseObjectModel.body, this.unitId, this.name);
    }

    @Override
    public void onError(final int code, final String msg) {
        // Errors are logged only, and the view is not called.
        L.e("ChooseUnitPresenterImpl", "onError->" + msg);
    }

    @Override
    protected void onSuccess(final BaseObjectModel<String> o) {
        this.showLastUnit(o);
    }
}
