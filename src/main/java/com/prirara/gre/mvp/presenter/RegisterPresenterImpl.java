package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.RegisterContract;
import com.prirara.gre.mvp.model.RegisterModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class RegisterPresenterImpl extends BasePresenterImpl<RegisterContract.View, RegisterContract.Model> implements RegisterContract.Presenter {
    public RegisterPresenterImpl(RegisterContract.View view) {
        super(view);
    }

    @Override
    protected RegisterContract.Model createModel() {
        return createRegisterModel();
    }

    protected RegisterContract.Model createRegisterModel() {
        return new RegisterModelImpl();
    }

    /**
     * 获取验证码
     */
    @Override
    public void pSmsCode(String phone, int type, String areaCode) {
        // The phone, type and areaCode arguments follow the observer and are passed to the model
        // in this order.
        model.mSmsCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> bm) {
                // On success the loading dialog is left open; only the failure path closes it
                // here.
                view.vSmsCode(bm.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                // On failure the message is shown, the dialog is closed, and vSmsCodeFail is
                // called last, after the dialog is gone.
                view.doPrompt(errorMessage);
                view.hideLoadDialog();
                view.vSmsCodeFail();
            }
        }, phone, type, areaCode);
    }
}
