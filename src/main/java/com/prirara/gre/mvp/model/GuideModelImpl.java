/*
 * Sends the caller's parameter map unchanged to Api.saveGuide and hands the request to the
 * inherited doHttp, so that the observer receives a ResponseBody.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.GuideContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class GuideModelImpl extends BaseModelImpl implements GuideContract.Model {
    @Override
    public void mSaveGuide(Observer<ResponseBody> observer, Map<String, Object> params) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).saveGuide(params));
    }
}
