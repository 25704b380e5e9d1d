/*
 * Lists words a page at a time through newWordsList, fetches their count and loads one unit's
 * details. Each of these is an Api call handed to the inherited doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.NewWordsContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class NewWordsModelImpl extends BaseModelImpl implements NewWordsContract.Model {

    /**
     * The page size is fixed at 10 and the third argument is always null, and callers cannot set
     * either of them.
     */
    @Override
    public void mNewWordsList(Observer<ResponseBody> observer, int page) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).newWordsList(page, 10, null));
    }

    @Override
    public void mNewWordsCount(Observer<ResponseBody> observer) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).newWordsCount());
    }

    @Override
    public void mUnitDetails(Observer<ResponseBody> observer, String unitId) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).unitDetails(unitId));
    }

}
