package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.GuideContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import java.lang.reflect.Type;

/**
 * Observer for saving the guide. On success the response is ignored and vSaveGuide is called with
 * no arguments. Failure shows the message.
 */
class GuidePresenterImpl$2 extends BasePresenterImpl<GuideContract.View, GuideContract.Model>.CommonObserver<BaseObjectModel> {
    final GuidePresenterImpl presenter;

    GuidePresenterImpl$2(final GuidePresenterImpl presenter, final Type type) {
        // The qualified super call binds the inner CommonObserver to this presenter.
        presenter.super(type);
        this.presenter = presenter;
    }

    protected void showSaveGuide(final BaseObjectModel baseObjectModel) {
        ((GuideContract.View)this.presenter.mView).vSaveGuide();
    }

    @Override
    public void onError(final int code, final String msg) {
        ((GuideContract.View)this.presenter.mView).doPrompt(msg);
    }

    @Override
    protected void onSuccess(final BaseObjectModel o) {
        this.showSaveGuide(o);
    }
}
