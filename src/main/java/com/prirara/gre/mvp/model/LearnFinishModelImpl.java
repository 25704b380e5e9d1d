/*
 * Fetches the learn record list one page at a time through Api.learnRecordList, with the page size
 * fixed at 10 and the call handed to the inherited doHttp.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.LearnFinishContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class LearnFinishModelImpl extends BaseModelImpl implements LearnFinishContract.Model {

    @Override
    public void mLearnRecordList(Observer<ResponseBody> observer, int page) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).learnRecordList(page, 10));
    }
}
