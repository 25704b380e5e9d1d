/*
 * Fetches one word's details: mWordsDetails creates the Api through RtManager, calls wordsDetails
 * with the given id, and hands that call and the caller's observer to the inherited doHttp,
 * storing nothing.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.WordsDetailsContract2;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class WordsDetailsModelImpl2 extends BaseModelImpl
        implements WordsDetailsContract2.Model {
    @Override
    public void mWordsDetails(Observer<ResponseBody> observer, String id) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).wordsDetails(id));
    }
}
