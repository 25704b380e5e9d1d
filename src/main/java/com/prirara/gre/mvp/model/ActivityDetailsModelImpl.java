/*
 * Applies for one activity by passing the activity id and wechatNum to Api.actApply, then hands
 * the call to doHttp so that the observer receives a ResponseBody.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.ActivityDetailsContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ActivityDetailsModelImpl extends BaseModelImpl implements ActivityDetailsContract.Model {

    @Override
    public void mActApply(Observer<ResponseBody> observer, String actId, String wechatNum) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).actApply(actId, wechatNum));
    }
}
