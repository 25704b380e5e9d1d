/*
 * Loads a book's units in pages, looks up resource addresses and fetches the last unit for an id.
 * Every method only forwards its arguments to one Api call through doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.ChooseUnitContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ChooseUnitModelImpl extends BaseModelImpl implements ChooseUnitContract.Model {

    /**
     * Here the caller supplies the page size, unlike the list models that fix it at 10.
     */
    @Override
    public void mUnitList(Observer<ResponseBody> observer, String bookId, int page, int pageSize) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).unitList(bookId, page, pageSize));
    }

    /**
     * This method and mResourcesAddress1 take the same sourceId but call different endpoints,
     * getAddress and getAddress1.
     */
    @Override
    public void mResourcesAddress(Observer<ResponseBody> observer, String sourceId) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).getAddress(sourceId));
    }

    @Override
    public void mResourcesAddress1(Observer<ResponseBody> observer, String sourceId) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).getAddress1(sourceId));
    }

    @Override
    public void mLastUnit(Observer<ResponseBody> observer, String id) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).lastUnit(id));
    }
}
