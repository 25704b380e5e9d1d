package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.CodeContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import java.lang.reflect.Type;

/**
 * SMS code observer. Success passes the body string to vSmsCode. Failure shows the message and
 * then hides the dialog.
 */
class CodePresenterImpl$8 extends BasePresenterImpl<CodeContract.View, CodeContract.Model>.CommonObserver<BaseObjectModel<String>> {
    final CodePresenterImpl presenter;

    CodePresenterImpl$8(final CodePresenterImpl presenter, final Type type) {
        // The qualified super call binds the inner CommonObserver to this presenter.
        presenter.super(type);
        this.presenter = presenter;
    }

    protected void showSmsCode(final BaseObjectModel<String> baseObjectModel) {
        ((CodeContract.View)this.presenter.mView).vSmsCode(baseObjectModel.body);
    }

    @Override
    public void onError(final int code, final String msg) {
        ((CodeContract.View)this.presenter.mView).doPrompt(msg);
        ((CodeContract.View)this.presenter.mView).hideLoadDialog();
    }

    @Override
    protected void onSuccess(final BaseObjectModel<String> o) {
        this.showSmsCode(o);
    }
}
