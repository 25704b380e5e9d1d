/*
 * Fetches statistics and user info with two Api calls that take no arguments, each handed with the
 * caller's observer to the inherited doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.MineContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MineModelImpl extends BaseModelImpl implements MineContract.Model {

    @Override
    public void mStatistical(Observer<ResponseBody> observer) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).statisticalInfo());
    }

    /**
     * Calls the same userInfo endpoint as ModifyPerModelImpl.mGetUserInfo.
     */
    @Override
    public void mGetUserInfo(Observer<ResponseBody> observer) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).userInfo());
    }
}
