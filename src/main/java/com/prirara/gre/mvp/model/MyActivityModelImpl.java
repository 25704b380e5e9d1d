/*
 * Lists activities through Api.myActs and loads one activity's details. Each request is handed,
 * with the caller's observer, to the inherited doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.MyActivityContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MyActivityModelImpl extends BaseModelImpl implements MyActivityContract.Model {

    /**
     * Calls myActs rather than activityList, with the page size fixed at 10.
     */
    @Override
    public void mActivityList(Observer<ResponseBody> observer, int page) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).myActs(page, 10));
    }

    @Override
    public void mActDetails(Observer<ResponseBody> observer, String actId, String device) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).actDetail(actId, device));
    }
}
