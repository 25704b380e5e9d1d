/*
 * Fetches push messages a page at a time through Api.pushList, with both page and page size
 * supplied by the caller and the call handed to the inherited doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.MyMsgContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MyMsgModelImpl extends BaseModelImpl implements MyMsgContract.Model {

    @Override
    public void mPushList(Observer<ResponseBody> observer, int page, int pageSize) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).pushList(page, pageSize));
    }
}
