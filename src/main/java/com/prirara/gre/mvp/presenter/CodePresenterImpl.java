/*
 * Runs the account flows of a sign-in screen: login, registration, phone binding and SMS code
 * requests. Each method hands the model an anonymous CommonObserver, given a Gson TypeToken for
 * its response type, plus the caller's arguments. Login, registration and binding share one
 * success path: hide the loading dialog, store the returned token and user through Apphelper, post
 * a LOGIN_REGISTER event on RxBus, then give the user to the view. Failures show the message
 * through doPrompt.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.CodeContract;
import com.prirara.gre.mvp.model.CodeModelImpl;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;
import com.cyterix.lib_base_java.net.RxBus;

import java.util.Map;

public class CodePresenterImpl extends BasePresenterImpl<CodeContract.View, CodeContract.Model> implements CodeContract.Presenter {
    public CodePresenterImpl(CodeContract.View view) {
        super(view);
    }

    @Override
    protected CodeContract.Model createModel() {
        return new CodeModelImpl();
    }

    /**
     * The caller builds map; it goes to the model untouched.
     */
    @Override
    public void pLogin(Map<String, Object> map) {
        model.mLogin(new CommonObserver<BaseObjectModel<UserBean>>(
                new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> t) {
                showLogin(t);

            }
            @Override
            public void onError(int code, String msg) {
                // The loading dialog is closed on failure too, not only on success.
                view.hideLoadDialog();
                view.doPrompt(msg);

            }
            protected void showLogin(BaseObjectModel<UserBean> t) {
                view.hideLoadDialog();
                // Token and user info are stored before the event is posted, so anything reacting
                // to LOGIN_REGISTER finds them already saved.
                Apphelper.putToken(t.body.getToken());
                Apphelper.putUserInfo(t.body);
                // MsgEvent.LOGIN_REGISTER is posted on RxBus after each successful login,
                // registration or phone binding.
                RxBus.getInstance().post(new MsgEvent(MsgEvent.LOGIN_REGISTER));
                // The view is told last, after storage and the event.
                view.vLogin(t.body);
            }

        },map);
    }

    @Override
    public void pRegister(Map<String, Object> map) {
        model.mRegister(new CommonObserver<BaseObjectModel<UserBean>>(
                new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> t) {
                showRegister(t);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoadDialog();
                view.doPrompt(msg);
            }
            protected void showRegister(BaseObjectModel<UserBean> t) {
                view.hideLoadDialog();
                Apphelper.putToken(t.body.getToken());
                Apphelper.putUserInfo(t.body);
                RxBus.getInstance().post(new MsgEvent(MsgEvent.LOGIN_REGISTER));
                view.vRegister(t.body);
            }
        },map);
    }

    /**
     * Binding a phone returns a full UserBean and is handled like a sign-in: the returned token
     * and user info are stored and the same event is posted.
     */
    @Override
    public void pBindPhone(Map<String, Object> map) {
        model.mBindPhone(new CommonObserver<BaseObjectModel<UserBean>>(
                new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> t) {
                showBindPhone(t);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }

            protected void showBindPhone(BaseObjectModel<UserBean> t) {
                view.hideLoadDialog();
                Apphelper.putToken(t.body.getToken());
                Apphelper.putUserInfo(t.body);
                RxBus.getInstance().post(new MsgEvent(MsgEvent.LOGIN_REGISTER));
                view.vBindPhone(t.body);
            }
        },map);
    }

    @Override
    public void pSmsCode(String phone,int type) {
        // phone and type go to the model unchanged.
        model.mSmsCode(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>(){}.getType()) {
            // Success leaves the loading dialog alone; only the body string is passed on to
            // vSmsCode.
            @Override
            protected void onSuccess(BaseObjectModel<String> t) {
                showSmsCode(t);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
                view.hideLoadDialog();
            }

            protected void showSmsCode(BaseObjectModel<String> t) {
                view.vSmsCode(t.body);
            }
        },phone,type);
    }
}
