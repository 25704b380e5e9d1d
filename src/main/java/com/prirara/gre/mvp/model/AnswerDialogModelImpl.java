/*
 * Saves a word string through Api.unripeSave and hands the request to the inherited doHttp, so
 * that the given observer receives the server's ResponseBody.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.AnswerDialogContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class AnswerDialogModelImpl extends BaseModelImpl implements AnswerDialogContract.Model {

    @Override
    public void mNewWordsSave(Observer<ResponseBody> observer, String words) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).unripeSave(words));
    }
}
