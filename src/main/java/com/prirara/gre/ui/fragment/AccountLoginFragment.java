/*
 * Handles phone-and-password login. The agreement TextView's selected state serves as the consent
 * flag. login() checks consent, then the phone number, then the password length, and passes a map
 * holding the phone and the MD5-encoded password to AccountLoginPresenterImpl.pLogin. The
 * presenter reports success through vLogin, which opens MainActivity after a short delay. The
 * other taps open the agreement web page or the forgot-password screen, or send a WeChat OpenSDK
 * authorization request.
 */
package com.prirara.gre.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.fragment.BaseMVPFragment;
import com.prirara.gre.mvp.contract.AccountLoginContract;
import com.prirara.gre.mvp.presenter.AccountLoginPresenterImpl;
import com.prirara.gre.ui.activity.ForgetPwsCodedActivity;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.EncryptUtils;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.cyterix.lib_base_java.util.ValidateUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class AccountLoginFragment extends BaseMVPFragment implements AccountLoginContract.View {


    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.pwsd_edt)
    EditText pwsdEdt;
    @BindView(R.id.forget_pwsd_tv)
    TextView forgetPwsdTv;
    /**
     * Its selected state is the only record of whether the user accepted the agreement; login()
     * reads it.
     */
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.agreement_tv2)
    TextView agreementTv2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_account;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Delegates to createAccountLoginPresenter so a subclass can supply the presenter, but
        // login() casts presenter to AccountLoginPresenterImpl, so any override must still return
        // that type.
        return createAccountLoginPresenter();
    }

    public static AccountLoginFragment newInstance() {
        return new AccountLoginFragment();
    }

    protected AccountLoginPresenterImpl createAccountLoginPresenter() {
        return new AccountLoginPresenterImpl(this);
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Starts in the accepted state, so login is allowed until the user taps to withdraw
        // consent.
        agreementTv.setSelected(true);
    }

    @OnClick({R.id.agreement_tv, R.id.agreement_tv2, R.id.forget_pwsd_tv, R.id.login_tv, R.id.wx_login})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_tv:
                // Each tap flips consent, e.g. selected then unselected, after which login() stops
                // at the agreement toast.
                agreementTv.setSelected(!agreementTv.isSelected());
                break;
            case R.id.agreement_tv2:
                WebActivity.startThis(mContext,"用户协议", PathUtil.urlPath("http://203.0.113.1:8092/zjgre-api/resources/userProtocol"));

                break;
            case R.id.forget_pwsd_tv:
                ForgetPwsCodedActivity.startThis(mContext);
                break;
            case R.id.login_tv:
                login();
                break;
            case R.id.wx_login:
                loginWx();
                break;
        }

    }

    private void loginWx() {
        // The third argument asks the SDK to check the app signature, and registerApp must run
        // before sendReq on this api instance.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        // 发送授权登录信息
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.state = "wx_login";

        // sendReq only hands the request to the WeChat app; this method neither waits for nor
        // handles the authorization result.
        api.sendReq(req);
    }

    /**
     * Checks run in a fixed order and the first failure shows one toast and returns, so the
     * presenter is called only when all three pass.
     */
    private void login() {
        if (!agreementTv.isSelected()) {
            ToastUtil.getInstance().showNormal(mContext, "您未同意《用户使用协议》");
            return;
        }
        String phone = String.valueOf(phoneEdt.getText());
        if (!ValidateUtil.Mobile(phone)) {
            ToastUtil.getInstance().showNormal(mContext, "请输入正确手机号");
            return;
        }
        String password = String.valueOf(pwsdEdt.getText());
        // Counts the characters in the field: 5 is rejected, 6 and 20 pass, 21 is rejected, and an
        // empty field fails as well.
        if (pwsdEdt.length() < 6 || pwsdEdt.length() > 20) {
            ToastUtil.getInstance().showNormal(mContext, "密码不得低于6位并且不得高于20位");
            return;
        }
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("phone", phone);
        // Only the MD5 output goes into the request map; the raw password text is never placed in
        // it.
        parmsMap.put("password", EncryptUtils.encodeByMd5(password));
        ((AccountLoginPresenterImpl) presenter).pLogin(parmsMap);
    }

    @Override
    public void vLogin() {
        // new Handler() binds to the calling thread's Looper, so vLogin must run on a thread that
        // has one, such as the main thread; MainActivity opens 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startThis(mContext);
            }
        }, 200);

    }
}
