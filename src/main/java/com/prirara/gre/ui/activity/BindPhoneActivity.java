/*
 * Collects a phone number to bind to the account named by the openId passed at start. The
 * area-code popup and a registration failure reach this screen as MsgEvents, which initView
 * subscribes to. The code button checks the number and asks the presenter to send an SMS code, and
 * vSmsCode then opens CodeActivity in bind-phone mode with the number, the returned id and the
 * openId.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.mvp.contract.SmsCodeContract;
import com.prirara.gre.mvp.presenter.SmsCodePresenterImpl;
import com.prirara.gre.ui.popupwindow.AreaPopup;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.cyterix.lib_base_java.util.ValidateUtil;

public class BindPhoneActivity extends BaseMVPActivity implements SmsCodeContract.View {


    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createSmsCodePresenter();
    }

    public static void startThis(Context context, String openId) {
        Intent intent = new Intent(context.getApplicationContext(), BindPhoneActivity.class);
        intent.putExtra("openId", openId);
        context.startActivity(intent);
    }

    protected SmsCodePresenterImpl createSmsCodePresenter() {
        return new SmsCodePresenterImpl(this);
    }

    @BindView(R.id.areachooseTv)
    TextView areaTv;

    @BindView(R.id.lineView)
    View lineView;

    @BindView(R.id.phone_edt)
    EditText phoneEdt;

    /**
     * Country code without the plus; stays 86 until the popup reports another.
     */
    private String areaText = "86";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    protected void handleMsgEvent(MsgEvent msgEvent) {
        super.handleMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            case MsgEvent.CHOOSE_AREAID:
                // The popup's choice is shown with "+ " and a space, but sent to the presenter as
                // "+" directly followed by the digits, e.g. "+86".
                areaText = (String) msgEvent.get("areaId");
                areaTv.setText("+ " + areaText);
                break;
            case MsgEvent.REGIST_FAILED:
                // Registration failure opens the login screen; this screen is not finished.
                LoginActivity.startThis(this);
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without this subscription handleMsgEvent receives nothing, so the area choice would
        // never update.
        subscribeMsgEvents();
    }

    @OnClick({R.id.code_bt, R.id.areachooseTv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.areachooseTv:
                AreaPopup areaPopup = new AreaPopup(this);
                // The line view serves both as the shadow view and as the anchor the popup is
                // shown against.
                areaPopup.setShadowView(lineView);
                areaPopup.showPopupWindow(lineView);

                break;
            case R.id.code_bt:
                String phone = String.valueOf(phoneEdt.getText());
                // A rejected number stops here with a toast and sends no request.
                if (!ValidateUtil.Mobile(phone)) {
                    ToastUtil.getInstance().showNormal(this, "请输入正确手机号");
                    return;
                }
                ((SmsCodePresenterImpl) presenter).pSmsCode(phone, 0, "+" + areaText);
                break;
        }
    }

    @Override
    protected void onRetryClicked() {

    }

    @Override
    public void vSmsCode(String id) {
        // Reads the number from the field again, so an edit made while the request was pending is
        // what gets passed; the openId comes from the starting intent.
        CodeActivity.startThis(this, CodeActivity.BIND_PHONE, String.valueOf(phoneEdt.getText()), id, getIntent().getStringExtra("openId"));
    }
}
