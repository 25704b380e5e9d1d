/*
 * Submits feedback by sending the content and contact strings unchanged to Api.feedback. The
 * request is handed to the inherited doHttp, and the observer receives the ResponseBody.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.SuggestionContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class SuggestionModelImpl extends BaseModelImpl implements SuggestionContract.Model {

    @Override
    public void mFeedBack(Observer<ResponseBody> observer, String content, String contact) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).feedback(content, contact));
    }

}
