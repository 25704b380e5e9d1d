/*
 * Runs a keyword search by passing the caller's string straight to Api.search. Nothing here trims
 * the keyword or checks it for emptiness before the request is handed to doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.SearchContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class SearchModelImpl extends BaseModelImpl implements SearchContract.Model {

    @Override
    public void mSearch(Observer<ResponseBody> observer, String keyword) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).search(keyword));
    }

}
