/*
 * Drives a phone-number change in two steps. pSmsCode requests a verification code for a phone and
 * type, and pChangePhone submits the new phone with that code. On a successful change it stores
 * the returned token and user through Apphelper, posts an UPDATE_PER event on RxBus so subscribers
 * can refresh, and then notifies the view. Errors in either step are shown through doPrompt.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.ModifyPhoneContract;
import com.prirara.gre.mvp.model.ModifyPhoneModelImpl;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;
import com.cyterix.lib_base_java.net.RxBus;

public class ModifyPhonepresenterImpl extends BasePresenterImpl<ModifyPhoneContract.View, ModifyPhoneContract.Model> implements ModifyPhoneContract.Presenter {

    public ModifyPhonepresenterImpl(ModifyPhoneContract.View view) {
        super(view);
    }

    @Override
    protected ModifyPhoneContract.Model createModel() {
        return createModifyPhoneModel();
    }

    protected ModifyPhoneContract.Model createModifyPhoneModel() {
        return new ModifyPhoneModelImpl();
    }

    @Override
    public void pSmsCode(String phone, int type) {
        model.mSmsCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> stringBaseObjectModel) {
                // The String body goes to vSmsCode. The load dialog is not hidden on this path,
                // only in onError.
                view.vSmsCode(stringBaseObjectModel.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
                view.hideLoadDialog();
            }
        }, phone, type);
    }

    @Override
    public void pChangePhone(String phone, String smsCode) {
        model.mChangePhone(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> userBeanBaseObjectModel) {
                // The body must be non-null for getToken. Storing finishes before the event is
                // posted and before vChangePhone, so handlers can read the new token and user from
                // Apphelper.
                Apphelper.putToken(userBeanBaseObjectModel.body.getToken());
                Apphelper.putUserInfo(userBeanBaseObjectModel.body);
                RxBus.getInstance().post(new MsgEvent(MsgEvent.UPDATE_PER));
                view.vChangePhone();
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, phone, smsCode);
    }

}
