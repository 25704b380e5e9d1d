/*
 * Runs the WeChat sign-in requests for the entry screen: pAccessToken reads access_token and
 * openid from a JSON reply, pWxUserinfo reads nickname, headimgurl and sex, and pWxLogin sends
 * openid plus those profile fields to the app's server. The presenter never chains these calls;
 * each result goes to the view, which must start the next step itself. A successful login stores
 * the user and token in Apphelper before vWxLoginSuc runs. Failures reach the view as
 * vWxLoginFail, with code 0 and a null openid for anything caught locally.
 */
package com.prirara.gre.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.WXEntryContract;
import com.prirara.gre.mvp.model.WXEntryModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryPresenterImpl extends BasePresenterImpl<WXEntryContract.View, WXEntryContract.Model> implements WXEntryContract.Presenter {

    public WXEntryPresenterImpl(WXEntryContract.View _view) {
        super(_view);
    }

    @Override
    protected WXEntryContract.Model createModel() {
        return new WXEntryModelImpl();
    }

    /**
     * The url and map go to the model unchanged, and the reply is read as raw text rather than as
     * a wrapped server model.
     */
    @Override
    public void pAccessToken(String url, Map<String, Object> map) {

        // This uses a plain Observer rather than CommonObserver, so the body is parsed by hand.
        // Every failure ends in vWxLoginFail, which tells the user and closes the (blank) screen.
        model.mAccessToken(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                String json = null;
                try {
                    // string() reads the whole body at once; an IOException while reading lands in
                    // the first catch with the same data-error message.
                    json = value.string();
                    // An empty reply is reported here before parsing; new JSONObject on an empty
                    // string would throw and end in the same message anyway.
                    if (TextUtils.isEmpty(json)) {
                        view.vWxLoginFail(0, null, "数据错误");
                        return;
                    }
                    JSONObject object = new JSONObject(json);
                    // getString throws when either key is missing, as in an error reply.
                    view.vAccessToken(object.getString("access_token"), object.getString("openid"));
                } catch (IOException e) {
                    e.printStackTrace();
                    view.vWxLoginFail(0, null, "数据错误");
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.vWxLoginFail(0, null, "数据错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error the stream delivers, whatever its cause, is shown as a connection
                // failure with code 0 and no openid.
                view.vWxLoginFail(0, null, "网络连接失败");
            }

            @Override
            public void onComplete() {

            }
        }, url, map);
    }

    @Override
    public void pWxLogin(String openid, String headimgurl, String nickname, String sex) {
        model.mWxLogin(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> value) {
                // 登录成功
                Apphelper.putUserInfo(value.body);
                // User record and token are both stored before the view is told, so code run from
                // vWxLoginSuc already finds them in Apphelper.
                Apphelper.putToken(value.body.getToken());
                view.vWxLoginSuc(value.body);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The openid used for the attempt is handed back so the view knows which account
                // failed.
                view.vWxLoginFail(errorCode, openid, msg);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the server error above, a transport failure carries code 0 and a null
                // openid.
                view.vWxLoginFail(0, null, "网络连接失败");
            }
        }, openid, headimgurl, nickname, sex);
    }


    @Override
    public void pWxUserinfo(String url) {
        // This follows the same pattern as pAccessToken: a missing key or a network failure ends
        // in vWxLoginFail.
        model.mWxUserinfo(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                String json = null;
                try {
                    json = value.string();
                    if (TextUtils.isEmpty(json)) {
                        view.vWxLoginFail(0, null, "数据错误");
                        return;
                    }
                    JSONObject object = new JSONObject(json);
                    // getString returns numbers as text, so a numeric sex such as 1 reaches the
                    // view as "1"; any missing key throws JSONException.
                    view.vWxUserinfo(object.getString("nickname"), object.getString("headimgurl"), object.getString("sex"));
                } catch (IOException e) {
                    e.printStackTrace();
                    view.vWxLoginFail(0, null, "数据错误");
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.vWxLoginFail(0, null, "数据错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                view.vWxLoginFail(0, null, "网络连接失败");
            }

            @Override
            public void onComplete() {

            }
        }, url);
    }
}
