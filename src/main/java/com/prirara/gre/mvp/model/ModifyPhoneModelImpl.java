/*
 * Requests an SMS code through mSmsCode and submits a phone number with a code through
 * mChangePhone. Both methods only forward their arguments to Api calls through doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.ModifyPhoneContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ModifyPhoneModelImpl extends BaseModelImpl implements ModifyPhoneContract.Model {

    /**
     * Uses the two-argument smsCode, so no area code is sent.
     */
    @Override
    public void mSmsCode(Observer<ResponseBody> observer, String phone, int type) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).smsCode(phone, type));
    }

    @Override
    public void mChangePhone(Observer<ResponseBody> observer, String phone, String code) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).changePhone(phone, code));
    }
}
