/*
 * Groups the login, registration, phone binding and SMS code requests. Each method forwards its
 * arguments unchanged to one Api call and hands that call, with the caller's observer, to the
 * inherited doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.CodeContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class CodeModelImpl extends BaseModelImpl implements CodeContract.Model {

    /**
     * Calls the same login endpoint as AccountLoginModelImpl.mLogin and passes the parameter map
     * through as it is.
     */
    @Override
    public void mLogin(Observer<ResponseBody> observer, Map<String, Object> params) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).login(params));
    }

    @Override
    public void mRegister(Observer<ResponseBody> observer, Map<String, Object> params) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).register(params));
    }

    @Override
    public void mBindPhone(Observer<ResponseBody> observer, Map<String, Object> params) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).wxBind(params));
    }

    /**
     * Uses the two-argument smsCode, so no area code is sent, unlike RegisterModelImpl and
     * SmsCodeModelImpl.
     */
    @Override
    public void mSmsCode(Observer<ResponseBody> observer, String phone, int type) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).smsCode(phone, type));
    }
}
