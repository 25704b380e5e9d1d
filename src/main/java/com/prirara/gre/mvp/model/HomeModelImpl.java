/*
 * Makes three requests that take no arguments: the banner list, the options and the thesaurus
 * list. Each one hands its own Api call, with the observer, to doHttp, and nothing in this class
 * orders the calls or shares results between them.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.HomeContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class HomeModelImpl extends BaseModelImpl implements HomeContract.Model {


    @Override
    public void mBannerData(Observer<ResponseBody> observer) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).bannerList());
    }

    @Override
    public void mOption(Observer<ResponseBody> observer) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).getOption());
    }

    @Override
    public void mThesaurusList(Observer<ResponseBody> observer) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).thesaurusList());
    }
}
