/*
 * Receives WeChat SDK callbacks and runs the WeChat login through its presenter. A successful auth
 * response sends the returned code to be exchanged for an access token, vAccessToken then requests
 * the user profile, and vWxUserinfo stores that profile and asks the presenter to log in.
 * vWxLoginSuc or vWxLoginFail then opens the next screen. The openid field carries state from the
 * token step to the login step, and error responses and the final login result each finish the
 * activity.
 */
package com.prirara.gre.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.WXEntryContract;
import com.prirara.gre.mvp.presenter.WXEntryPresenterImpl;
import com.prirara.gre.ui.activity.BindPhoneActivity;
import com.prirara.gre.ui.activity.GuideActivity;
import com.prirara.gre.ui.activity.MainActivity;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXEntryActivity extends BaseMVPActivity implements WXEntryContract.View, IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * These hold profile values copied in vWxUserinfo, while openid is set in vAccessToken and
     * read when the login request is made.
     */
    private String icon;
    private String nickName;
    private String openid;
    private String sex;

    /**
     * The SDK handle is created in initView, and onActivityResult and onNewIntent rely on that
     * having run first.
     */
    private IWXAPI api;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createEntryPresenter();
    }

    protected WXEntryPresenterImpl createEntryPresenter() {
        return new WXEntryPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 rather than a layout resource; the activity's work is handling SDK callbacks.
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        try {
            // handleIntent returns false when the launching intent is not an SDK callback, and the
            // activity then closes at once; an exception is only printed and leaves the activity
            // open.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the callback being dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests from WeChat are only logged.
        L.e(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.e(TAG, "onResp");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_BAN:
                L.e(TAG, "签名错误");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                L.e(TAG, "发送取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                L.e(TAG, "发送成功");
                // On success the reply is read as a SendAuth response, whose code is the one-time
                // value exchanged for an access token.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                //获取微信传回的code
                String code = resp.code;
                //用code换取access_token
                HashMap<String, Object> map = new HashMap<>();
                map.put("appid", "YOUR_WECHAT_APP_ID");
                map.put("secret", "YOUR_WECHAT_APP_SECRET");
                map.put("code", code);
                map.put("grant_type", "authorization_code");
                ((WXEntryPresenterImpl) presenter).pAccessToken("https://api.weixin.qq.com/sns/oauth2/access_token", map);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                L.e(TAG, "发送被拒绝");
                finish();
                break;
            default:
                L.e(TAG, "未知错误");
                finish();
                break;
        }
    }

    @Override
    protected void onRetryClicked() {

    }

    @Override
    public void vAccessToken(String access_token, String openid) {
        ((WXEntryPresenterImpl) presenter).pWxUserinfo("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid);
        this.openid = openid;
    }

    @Override
    public void vWxLoginSuc(UserBean bean) {
        // The user is marked as a WeChat login before being saved. An isGuide of 1 opens
        // GuideActivity, and any other value opens MainActivity.
        bean.setIsWx(1);
        Apphelper.putUserInfo(bean);
        if (bean.getIsGuide() == 1) {
            GuideActivity.startThis(this);
        } else {
            MainActivity.startThis(this);
        }
        finish();
    }

    @Override
    public void vWxLoginFail(int errorType, String errorCode, String errorMsg) {
        // 1004: this WeChat account has no phone bound yet; errorCode holds its openid
        if (errorType == 1004) {
            BindPhoneActivity.startThis(this, errorCode);
            finish();
            return;
        }
        // Any other failure shows the returned message as a toast and closes the activity.
        ToastUtil.getInstance().showNormal(this, errorMsg);
        finish();
    }

    @Override
    public void vWxUserinfo(String nickName, String headimgurl, String sex) {
        icon = headimgurl;
        this.sex = sex;
        this.nickName = nickName;
        UserBean wxUser = new UserBean();
        wxUser.setNickname(nickName);
        wxUser.setHeadimgurl(headimgurl);
        wxUser.setSex(sex);
        // The WeChat profile is stored apart from the app user saved in vWxLoginSuc, and the login
        // then uses the openid kept from the token step.
        Apphelper.putWxUserInfo(wxUser);
        ((WXEntryPresenterImpl) presenter).pWxLogin(openid, icon, nickName, sex);
    }
}
