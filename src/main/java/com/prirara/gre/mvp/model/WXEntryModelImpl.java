package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.WXEntryContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class WXEntryModelImpl extends BaseModelImpl implements WXEntryContract.Model {

    @Override
    public void mAccessToken(Observer<ResponseBody> observer, String code, Map<String, Object> params) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).wxAccessToken(code, params));
    }

    @Override
    public void mWxLogin(Observer<ResponseBody> observer, String openId, String nickName, String profile, String unionId) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).wxLogin(openId, nickName, profile, unionId));
    }

    @Override
    public void mWxUserinfo(Observer<ResponseBody> observer, String accessToken) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).wxUserinfo(accessToken));
    }
}
