/*
 * Registration screen where the user enters a mobile number, accepts the agreement and picks an
 * area code, then asks the presenter for an SMS code. A success moves on to the code-entry screen
 * and a failure opens login. The area code arrives as a message event from the area popup and is
 * kept in areaText, which the request prefixes with "+". The number is stored in phone when the
 * code button is pressed and is read again in the success callback. Another button sends a WeChat
 * authorization request.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.mvp.contract.RegisterContract;
import com.prirara.gre.mvp.presenter.RegisterPresenterImpl;
import com.prirara.gre.ui.popupwindow.AreaPopup;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.cyterix.lib_base_java.util.ValidateUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 注册
 */
public class RegisterActivity extends BaseMVPActivity implements RegisterContract.View {
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.agreement_tv2)
    TextView agreementTv2;
    @BindView(R.id.wx_login)
    ImageView wx_login;
    @BindView(R.id.areachooseTv)
    TextView areaTv;

    @BindView(R.id.lineView)
    View lineView;
    /**
     * Area code without its plus sign. It starts as 86 and is replaced by each CHOOSE_AREAID
     * event, so the default request carries "+86".
     */
    private String areaText="86";
    /**
     * Stays null until the code button is pressed, and is set even when validation then fails.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * The intent is built from the application context but started from the context passed in.
     */
    public static void startThis(Context mContext) {
        Intent intent = new Intent(mContext.getApplicationContext(), RegisterActivity.class);
        mContext.startActivity(intent);
    }

    protected RegisterPresenterImpl createRegisterPresenter() {
        return new RegisterPresenterImpl(this);
    }

    @Override
    protected void handleMsgEvent(MsgEvent msgEvent) {
        super.handleMsgEvent(msgEvent);
        // Only CHOOSE_AREAID is handled here; every other event goes to the base class alone.
        switch (msgEvent.getEvent()){
            // area code chosen in AreaPopup
            case MsgEvent.CHOOSE_AREAID:
                // The event must carry a String under "areaId", or the cast throws. The label
                // shows it with a space, for example "+ 852", while the request uses "+852".
                areaText = (String)msgEvent.get("areaId");
                areaTv.setText("+ "+areaText);
                break;
        }
    }

    @Override
    protected void onRetryClicked() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar();
        // Without this subscription handleMsgEvent never sees the popup's choice, and areaText
        // keeps its default.
        subscribeMsgEvents();
        // The agreement starts out accepted, and the code button refuses the request while it is
        // deselected.
        agreementTv.setSelected(true);
    }

    @OnClick({R.id.code_bt, R.id.right_tv, R.id.wx_login, R.id.agreement_tv, R.id.agreement_tv2,R.id.areachooseTv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_bt:
                // The number is checked first and the agreement second. The loading dialog appears
                // only after both pass, so an early return leaves no dialog to hide.
                phone = String.valueOf(phoneEdt.getText());
                if (!ValidateUtil.Mobile(phone)) {
                    ToastUtil.getInstance().showNormal(this, "请输入正确的电话号码");
                    return;
                }
                if (!agreementTv.isSelected()) {
                    ToastUtil.getInstance().showNormal(this, "您未同意《用户使用协议》");
                    return;
                }
                showLoadDialog();
                ((RegisterPresenterImpl) presenter).pSmsCode(phone,1,"+"+areaText);
                break;
            case R.id.right_tv:
                LoginActivity.startThis(this);
                break;
            case R.id.wx_login:
                loginWx();
                break;
            case R.id.agreement_tv:
                agreementTv.setSelected(!agreementTv.isSelected());
                break;
            case R.id.agreement_tv2:
                WebActivity.startThis(this, "用户协议", PathUtil.urlPath("http://203.0.113.10:8092/zjgre-api/resources/userProtocol"));
                break;
            case R.id.areachooseTv:
                // The popup is anchored to lineView and shades it. The chosen code comes back
                // later as a CHOOSE_AREAID event, not as a return value.
                AreaPopup popup = new AreaPopup(this);
                popup.setShadowView(lineView);
                popup.showPopupWindow(lineView);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the WeChat API with the app id, registers that id, and sends an authorization
     * request with the user-info scope. The "wx_login" state is echoed back in the reply; this
     * method only sends the request.
     */
    private void loginWx() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }

    @Override
    public void vSmsCode(String bean) {
        // Closes the dialog opened before pSmsCode.
        hideLoadDialog();
        // This passes the number checked before the request, not an edit made while waiting.
        CodeActivity.startThis(this, CodeActivity.REGISTER,
                phone, bean);
    }

    @Override
    public void vSmsCodeFail() {
        // On failure the dialog is closed and the login screen is opened instead of code entry.
        hideLoadDialog();
        LoginActivity.startThis(this);
    }
}
