/*
 * Lists words a page at a time through ripeWordsList and deletes one word by id through ripeDel,
 * with each call handed to the inherited doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.RipeWordsContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class RipeWordsModelImpl extends BaseModelImpl implements RipeWordsContract.Model {

    /**
     * The page size is fixed at 10 and the third argument is always null.
     */
    @Override
    public void mRipeWordsList(Observer<ResponseBody> observer, int page) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).ripeWordsList(page, 10, null));
    }

    @Override
    public void mRipeDelete(Observer<ResponseBody> observer, String wordId) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).ripeDel(wordId));
    }
}
