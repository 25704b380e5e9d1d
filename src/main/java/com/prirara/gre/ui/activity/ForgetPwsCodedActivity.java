/*
 * Starts the forgotten-password flow by requesting an SMS code. The user picks an area code in
 * AreaPopup, whose choice comes back as a CHOOSE_AREAID message event. The user also enters a
 * phone number, which must pass ValidateUtil.Mobile before the presenter's pSmsCode is called with
 * type 3. When the presenter reports success through vSmsCode, the screen opens CodeActivity in
 * PWSD mode with the stored number and the returned message. The phone and areaText fields carry
 * state between the event handler, the click handler and that callback.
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

public class ForgetPwsCodedActivity extends BaseMVPActivity implements SmsCodeContract.View {

    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.areachooseTv)
    TextView areaTv;
    @BindView(R.id.lineView)
    View lineView;

    /**
     * Area code without the plus sign. It stays 86 until a CHOOSE_AREAID event replaces it, and a
     * + is added in front when it is shown or sent.
     */
    private String areaText = "86";

    /**
     * The number the code was requested for.
     */
    private String phone;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createSmsCodePresenter();
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), ForgetPwsCodedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwsd_forget_code;
    }

    protected SmsCodePresenterImpl createSmsCodePresenter() {
        return new SmsCodePresenterImpl(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Subscribes to message events so the CHOOSE_AREAID event from the popup reaches
        // handleMsgEvent.
        subscribeMsgEvents();
    }

    @Override
    protected void onRetryClicked() {

    }

    @Override
    protected void handleMsgEvent(MsgEvent msg) {
        super.handleMsgEvent(msg);
        switch (msg.getEvent()) {
            // area code chosen in the popup
            case MsgEvent.CHOOSE_AREAID:
                // With areaId 86 the label shows "+ 86" (with a space), while pSmsCode later
                // receives "+86".
                areaText = (String) msg.get("areaId");
                areaTv.setText("+ " + areaText);
                break;
        }
    }

    @OnClick({R.id.code_bt, R.id.areachooseTv})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.areachooseTv:
                AreaPopup popup = new AreaPopup(this);
                popup.setShadowView(lineView);
                popup.showPopupWindow(lineView);
                break;

            case R.id.code_bt:
                // String.valueOf turns a null Editable into the text "null", which then fails
                // validation instead of throwing.
                phone = String.valueOf(phoneEdt.getText());
                // An invalid number shows a toast and returns before any request, leaving phone
                // set to the rejected text.
                if (!ValidateUtil.Mobile(phone)) {
                    ToastUtil.getInstance().showNormal(this, "请输入正确手机号");
                    return;
                }
                ((SmsCodePresenterImpl) presenter).pSmsCode(phone, 3, "+" + areaText);
                break;
        }
    }

    @Override
    public void vSmsCode(String msg) {
        // CodeActivity gets the number the code was sent to, whatever the field holds now.
        CodeActivity.startThis(this, CodeActivity.PWSD, phone, msg);
    }

}
