/*
 * Sends each word-details request through one shared pattern. Every method builds an Api instance
 * with RtManager.getInatance().createApi(Api.class), calls one Api endpoint with its arguments,
 * and passes that call, together with the caller's Observer<ResponseBody>, to the inherited
 * doHttp. The class keeps no state between calls, so the methods can be called in any order. Each
 * method returns void, so results reach the caller only through the observer it supplies.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.WordsDetailsContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class WordsDetailsModelImpl extends BaseModelImpl
        implements WordsDetailsContract.Model {
    @Override
    public void mUnitDetails(Observer<ResponseBody> observer, String id) {
        // The raw ResponseBody is not parsed here; turning it into beans is left to the observer
        // that the presenter supplies.
        doHttp(observer, RtManager.getInatance().createApi(Api.class).unitDetails(id));
    }

    @Override
    public void mNewWordsSave(Observer<ResponseBody> observer, String words) {
        // mNewWordsSave maps to unripeSave and mRipeWordsSave maps to cookedSave, and both forward
        // the words string unchanged.
        doHttp(observer, RtManager.getInatance().createApi(Api.class).unripeSave(words));
    }

    @Override
    public void mRipeWordsSave(Observer<ResponseBody> observer, String words) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).cookedSave(words));
    }

    @Override
    public void mRecordSave(Observer<ResponseBody> observer, String wordId, String unitId) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).recordSave(wordId, unitId));
    }

    @Override
    public void mCountToDay(Observer<ResponseBody> observer) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).countToday());
    }

    @Override
    public void mLearnRecordUpdate(Observer<ResponseBody> observer, String id) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).learnRecordUpdate(id));
    }

    @Override
    public void mCreat(Observer<ResponseBody> observer) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).create());
    }

    @Override
    public void mLastUnit(Observer<ResponseBody> observer, String id) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).lastUnit(id));
    }

    @Override
    public void mToFinishUnit(Observer<ResponseBody> observer, String id) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).toFinishUnit(id));
    }
}
