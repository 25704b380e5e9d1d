/*
 * Declares three requests: a login with openid, headimgurl, nickname and sex; an access-token
 * request to a given url with a parameter map; and a user-info request to a url. The View receives
 * a UserBean on success, a failure with reason, openid and message, or the plain strings. Each
 * Model method reports a raw ResponseBody to an Observer.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.UserBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface WXEntryContract {
    interface View extends BaseContract.BaseView {
        void vWxLoginSuc(UserBean user);

        /**
         * A failure carries the openid the login used (null when there is none) and the message
         * alongside the int reason.
         */
        void vWxLoginFail(int reason, String openid, String msg);

        /**
         * vAccessToken delivers the access_token and openid as two separate strings rather than as
         * one bean.
         */
        void vAccessToken(String access_token, String openid);

        void vWxUserinfo(String nickname, String headimgurl, String sex);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pWxLogin(String openid, String headimgurl, String nickname, String sex);

        /**
         * The caller supplies the full url as well as the parameter map, and both are passed as
         * parameters to mAccessToken.
         */
        void pAccessToken(String url, Map<String, Object> map);

        /**
         * The caller supplies the url, and the answer is split into nickname, headimgurl and sex
         * for vWxUserinfo.
         */
        void pWxUserinfo(String url);
    }

    interface Model extends BaseContract.BaseModel {
        void mWxLogin(Observer<ResponseBody> observer, String openid, String headimgurl, String nickname, String sex);

        void mAccessToken(Observer<ResponseBody> observer, String url, Map<String, Object> map);

        void mWxUserinfo(Observer<ResponseBody> observer, String url);
    }
}
