/*
 * Requests an SMS code through the three-argument smsCode, forwarding phone, type and areaCode
 * unchanged. The inherited doHttp receives the call together with the given observer.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.SmsCodeContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class SmsCodeModelImpl extends BaseModelImpl implements SmsCodeContract.Model {


    @Override
    public void mSmsCode(Observer<ResponseBody> observer, String phone, int type, String areaCode) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).smsCode(phone, type, areaCode));
    }
}
