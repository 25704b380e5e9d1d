/*
 * Reads the current user info and sends changes back. mChangeInfo passes the caller's map to
 * Api.changeInfo unchanged, so the caller's map alone decides which fields are sent.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.ModifyPerContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class ModifyPerModelImpl extends BaseModelImpl implements ModifyPerContract.Model {

    @Override
    public void mGetUserInfo(Observer<ResponseBody> observer) {
        doHttp(observer,RtManager.getInatance().createApi(Api.class).userInfo());
    }

    @Override
    public void mChangeInfo(Observer<ResponseBody> observer, Map<String, Object> param) {
        doHttp(observer,RtManager.getInatance().createApi(Api.class).changeInfo(param));
    }
}
