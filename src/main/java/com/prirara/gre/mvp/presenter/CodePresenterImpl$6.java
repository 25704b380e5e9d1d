package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.UserBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.CodeContract;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;
import com.cyterix.lib_base_java.net.RxBus;

import java.lang.reflect.Type;

/**
 * Phone-binding observer. Success hides the dialog, saves the token and user info, posts event
 * 16752904 and then calls vBindPhone. Failure only prompts.
 */
class CodePresenterImpl$6 extends BasePresenterImpl<CodeContract.View, CodeContract.Model>.CommonObserver<BaseObjectModel<UserBean>> {
    final CodePresenterImpl presenter;

    CodePresenterImpl$6(final CodePresenterImpl presenter, final Type type) {
        // The qualified super call binds the inner CommonObserver to this presenter.
        presenter.super(type);
        this.presenter = presenter;
    }

    protected void showBindPhone(final BaseObjectModel<UserBean> baseObjectModel) {
        ((CodeContract.View)this.presenter.mView).hideLoadDialog();
        // The token is read from body, so body must be non-null.
        Apphelper.putToken(baseObjectModel.body.getToken());
        Apphelper.putUserInfo(baseObjectModel.body);
        RxBus.getInstance().post(new MsgEvent(16752904));
        ((CodeContract.View)this.presenter.mView).vBindPhone(baseObjectModel.body);
    }

    @Override
    public void onError(final int code, final String msg) {
        ((CodeContract.View)this.presenter.mView).doPrompt(msg);
    }

    @Override
    protected void onSuccess(final BaseObjectModel<UserBean> o) {
        this.showBindPhone(o);
    }
}
