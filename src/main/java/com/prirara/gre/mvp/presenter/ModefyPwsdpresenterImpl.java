/*
 * Sends a phone number and new password to the model to change the password, then tells the view
 * how it went: vModify on success, or doPrompt with the server message on failure.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.ModefyPwsdContract;
import com.prirara.gre.mvp.model.ModefyPwsdModelImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class ModefyPwsdpresenterImpl extends BasePresenterImpl<ModefyPwsdContract.View, ModefyPwsdContract.Model> implements ModefyPwsdContract.Presenter {

    public ModefyPwsdpresenterImpl(ModefyPwsdContract.View view) {
        super(view);
    }

    @Override
    protected ModefyPwsdContract.Model createModel() {
        return createModefyPwsdModel();
    }

    protected ModefyPwsdContract.Model createModefyPwsdModel() {
        return new ModefyPwsdModelImpl();
    }

    @Override
    public void pModify(String phone, String pwsd) {
        // The reply body is never read, so the reply is typed as raw BaseObjectModel. Success
        // alone triggers vModify, with no arguments. The observer comes first in the model call,
        // followed by phone and pwsd.
        model.mModify(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel baseObjectModel) {
                view.vModify();
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, phone, pwsd);
    }

}
