/*
 * Runs account login. pLogin sends the params map through AccountLoginModelImpl with a
 * CommonObserver typed for BaseObjectModel<UserBean>. On success, handleLogin saves the token and
 * the user through Apphelper, posts a LOGIN_REGISTER MsgEvent on RxBus, and then calls
 * view.vLogin. On error, the message goes to view.doPrompt.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.AccountLoginContract;
import com.prirara.gre.mvp.model.AccountLoginModelImpl;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;
import com.cyterix.lib_base_java.net.RxBus;

import java.util.Map;

public class AccountLoginPresenterImpl extends BasePresenterImpl<AccountLoginContract.View, AccountLoginContract.Model>
        implements AccountLoginContract.Presenter {

    public AccountLoginPresenterImpl(AccountLoginContract.View view) {
        super(view);
    }

    @Override
    protected AccountLoginContract.Model createModel() {
        return new AccountLoginModelImpl();
    }

    @Override
    public void pLogin(Map<String, Object> params) {
        // The anonymous TypeToken subclass keeps the full generic type BaseObjectModel<UserBean>
        // at runtime. CommonObserver is built with that Type and then handed to the model as its
        // Observer<ResponseBody>.
        model.mLogin(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> object) {
                handleLogin(object);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, params);
    }

    /**
     * Because this method is protected, a subclass can override it. Saving both the token and the
     * user before posting the event and calling vLogin means that anything reacting to either one
     * can already read them.
     */
    protected void handleLogin(BaseObjectModel<UserBean> model) {
        Apphelper.putToken(model.body.getToken());
        Apphelper.putUserInfo(model.body);
        // Broadcast the login event to subscribers
        RxBus.getInstance().post(new MsgEvent(MsgEvent.LOGIN_REGISTER));
        view.vLogin();
    }
}
