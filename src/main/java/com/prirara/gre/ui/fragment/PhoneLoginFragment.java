/*
 * Collects a phone number and area code, checks them and the agreement box, then asks the SMS code
 * presenter for a login code and opens the code entry screen when the request returns. Area codes
 * arrive as message events once initView has subscribed, and clicks on five views share one
 * onClick switch. The wx_login view instead sends a WeChat authorization request.
 */
package com.prirara.gre.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.fragment.BaseMVPFragment;
import com.prirara.gre.mvp.contract.SmsCodeContract;
import com.prirara.gre.mvp.presenter.SmsCodePresenterImpl;
import com.prirara.gre.ui.activity.CodeActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.ui.popupwindow.AreaPopup;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.cyterix.lib_base_java.util.ValidateUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PhoneLoginFragment extends BaseMVPFragment implements SmsCodeContract.View{

    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.agreement_tv2)
    TextView agreementTv2;
    @BindView(R.id.areachooseTv)
    TextView areaTv;
    @BindView(R.id.lineView)
    View lineView;
    /**
     * Area code without the plus sign; "86" until a CHOOSE_AREAID event replaces it, shown as "+
     * 86" but sent as "+86".
     */
    private String areaText = "86";

    /**
     * onClick casts the base class's presenter to SmsCodePresenterImpl, matching the type built
     * here.
     */
    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createSmsCodePresenter();
    }

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    protected SmsCodePresenterImpl createSmsCodePresenter() {
        return new SmsCodePresenterImpl(this);
    }

    @Override
    protected void handleMsgEvent(MsgEvent msgEvent) {
        super.handleMsgEvent(msgEvent);
        if (msgEvent.getEvent() == MsgEvent.CHOOSE_AREAID) {
            //获取手机区域码等信息
            areaText = (String) msgEvent.get("areaId");
            areaTv.setText("+ " + areaText);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Subscribing here is what lets handleMsgEvent receive the area choice. The agreement
        // starts selected, so a code request passes the agreement check unless the user taps it
        // off.
        subscribeMsgEvents();
        agreementTv.setSelected(true);
    }

    @OnClick({R.id.code_bt, R.id.agreement_tv2, R.id.agreement_tv, R.id.areachooseTv, R.id.wx_login})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_tv:
                // The selected state is the only record of consent that the code_bt branch checks.
                agreementTv.setSelected(!agreementTv.isSelected());
                break;
            case R.id.agreement_tv2:
                //用户协议
                WebActivity.startThis(mContext, "用户协议", PathUtil.urlPath("http://203.0.113.10:8092/zjgre-api/resources/userProtocol"));
                break;
            case R.id.areachooseTv:
                //选择区域
                AreaPopup popup = new AreaPopup(mContext);
                // The popup is anchored to lineView and uses it for its shadow.
                popup.setShadowView(lineView);
                popup.showPopupWindow(lineView);
                break;
            case R.id.code_bt:
                //获取验证码
                String phone = String.valueOf(phoneEdt.getText());
                if (!ValidateUtil.Mobile(phone)) {
                    ToastUtil.getInstance().showNormal(mContext, "请输入正确的电话号码");
                    return;
                }
                if (!agreementTv.isSelected()) {
                    ToastUtil.getInstance().showNormal(mContext, "您未同意《用户使用协议》");
                    return;
                }
                showLoadDialog();
                ((SmsCodePresenterImpl) presenter).pSmsCode(phone, 2, "+"+areaText);
                break;
            case R.id.wx_login:
                //微信登录
                loginWx();
                break;
            default:
                break;
        }
    }

    private void loginWx() {
        // The true argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // The state string comes back with WeChat's authorization response, letting the receiver
        // match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void vSmsCode(String txt) {
        // Hides the dialog shown before pSmsCode, then opens CodeActivity in LOGIN mode with the
        // phone field's text as it is now and the presenter's txt.
        hideLoadDialog();
        //进入验证界面
        CodeActivity.startThis(mContext, CodeActivity.LOGIN, String.valueOf(phoneEdt.getText()), txt);
    }
}
