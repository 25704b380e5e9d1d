/*
 * Resets the password for a phone number through Api.resetPwd. The password is sent as the MD5
 * digest from EncryptUtils.encodeByMd5, not as the typed text.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.Api;
import com.prirara.gre.mvp.contract.ModefyPwsdContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;
import com.cyterix.lib_base_java.net.RtManager;
import com.cyterix.lib_base_java.util.EncryptUtils;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ModefyPwsdModelImpl extends BaseModelImpl implements ModefyPwsdContract.Model {

    @Override
    public void mModify(Observer<ResponseBody> observer, String phone, String password) {
        doHttp(observer, RtManager.getInatance().createApi(Api.class).resetPwd(phone, EncryptUtils.encodeByMd5(password)));
    }

}
