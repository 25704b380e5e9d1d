/*
 * Fetches the items of one unit and reports a finished attempt to the server. Each method builds
 * one Api call and hands it to the inherited doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.AnswerContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class AnswerModelImpl extends BaseModelImpl implements AnswerContract.Model {

    @Override
    public void mGetSubs(Observer<ResponseBody> observer, String unitId) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).getSubs(unitId));
    }

    /**
     * Score, time and total are forwarded unchanged, and nothing here checks them or converts the
     * time.
     */
    @Override
    public void mSumbitReslut(Observer<ResponseBody> observer, String unitId, int score, long time, int total) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).submitResult(unitId, score, time, total));
    }
}
