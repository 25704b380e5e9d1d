/*
 * Wraps three Api calls, wxAccessToken, wxUserinfo and wxLogin, each handed with the caller's
 * observer to the inherited doHttp. Nothing here chains the calls, so any order among them is up
 * to the caller.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.WXEntryContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class WXEntryModelImpl extends BaseModelImpl implements WXEntryContract.Model {

    /**
     * The caller supplies the full url as well as the parameter map, and this class adds no
     * address of its own.
     */
    @Override
    public void mAccessToken(Observer<ResponseBody> observer, String url, Map<String, Object> params) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).wxAccessToken(url, params));
    }

    @Override
    public void mWxLogin(Observer<ResponseBody> observer, String openid, String headimgurl, String nickname, String sex) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).wxLogin(openid, headimgurl, nickname, sex));
    }

    @Override
    public void mWxUserinfo(Observer<ResponseBody> observer, String url) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).wxUserinfo(url));
    }
}
