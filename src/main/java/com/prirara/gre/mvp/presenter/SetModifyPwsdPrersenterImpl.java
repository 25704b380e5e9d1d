/*
 * Presenter for changing a password by SMS: pSmsCode requests a code for a phone number, and
 * pModify submits the phone and the new password. Both hand the model a CommonObserver that calls
 * back into the view. The code request passes the body string to vSmsCode, while the modify
 * request ignores the body and only signals vModify.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.SetModifyPwsdContract;
import com.prirara.gre.mvp.model.SetModifyPwsdModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class SetModifyPwsdPrersenterImpl extends BasePresenterImpl<SetModifyPwsdContract.View, SetModifyPwsdContract.Model> implements SetModifyPwsdContract.Presenter {
    public SetModifyPwsdPrersenterImpl(SetModifyPwsdContract.View view) {
        super(view);
    }

    @Override
    protected SetModifyPwsdContract.Model createModel() {
        return createSetModifyPwsdModel();
    }

    protected SetModifyPwsdContract.Model createSetModifyPwsdModel() {
        return new SetModifyPwsdModelImpl();
    }

    /**
     * This two-argument variant sends no area code, unlike the register and SMS presenters, which
     * pass phone, type and areaCode.
     */
    @Override
    public void pSmsCode(String phone, int type) {
        model.mSmsCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> bm) {
                view.vSmsCode(bm.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                // On a failed code request the message is shown before the loading dialog is
                // closed. The modify request's error path only prompts and leaves the dialog
                // alone.
                view.doPrompt(errorMessage);
                view.hideLoadDialog();
            }
        }, phone, type);
    }

    @Override
    public void pModify(String phone, String password) {
        // The raw BaseObjectModel token is enough because the success path reads nothing from the
        // response. Phone and password follow the observer in that order.
        model.mModify(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel bm) {
                view.vModify();
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        }, phone, password);
    }
}
