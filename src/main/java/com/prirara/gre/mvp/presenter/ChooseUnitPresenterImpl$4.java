package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.ChooseUnitContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;
import com.cyterix.lib_base_java.net.download.DownloadInfo;

import java.lang.reflect.Type;

/**
 * Observer for the resource address. Success passes the DownloadInfo body to vResourcesAddress,
 * and failure shows the message through doPrompt.
 */
class ChooseUnitPresenterImpl$4 extends BasePresenterImpl<ChooseUnitContract.View, ChooseUnitContract.Model>.CommonObserver<BaseObjectModel<DownloadInfo>> {
    final ChooseUnitPresenterImpl presenter;

    ChooseUnitPresenterImpl$4(final ChooseUnitPresenterImpl presenter, final Type type) {
        // The qualified super call supplies the enclosing BasePresenterImpl instance that the
        // inner CommonObserver needs.
        presenter.super(type);
        this.presenter = presenter;
    }

    protected void showResourcesAddress(final BaseObjectModel<DownloadInfo> baseObjectModel) {
        ((ChooseUnitContract.View)this.presenter.mView).vResourcesAddress(baseObjectModel.body);
    }

    @Override
    public void onError(final int code, final String msg) {
        ((ChooseUnitContract.View)this.presenter.mView).doPrompt(msg);
    }

    @Override
    protected void onSuccess(final BaseObjectModel<DownloadInfo> o) {
        this.showResourcesAddress(o);
    }
}
