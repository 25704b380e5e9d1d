/*
 * Changes the user's phone number in two steps: request an SMS code, then submit the phone
 * together with the code. onClick checks the input and calls the presenter. vSmsCode disables the
 * code button and starts a 60-second countdown driven by a Handler, and vChangePhone closes the
 * screen.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.mvp.contract.ModifyPhoneContract;
import com.prirara.gre.mvp.presenter.ModifyPhonepresenterImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.cyterix.lib_base_java.util.ValidateUtil;

public class ModifyPhoneActivity extends BaseMVPActivity implements ModifyPhoneContract.View {


    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    /**
     * Created with the activity on the main thread, so the countdown runnables run on the UI
     * thread and can update codeTv.
     */
    private Handler handler = new Handler();

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void startThis(Context context){
        context.startActivity(new Intent(context.getApplicationContext(),ModifyPhoneActivity.class));
    }

    protected ModifyPhonepresenterImpl newPresenter(){
        return new ModifyPhonepresenterImpl(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @OnClick({R.id.code_tv, R.id.sure_modify_bt})
    protected void onClick(View view){
        // Read once for both buttons. Both reject a number that ValidateUtil.Mobile refuses, with
        // the same toast.
        String phone = String.valueOf(phoneEdt.getText());
        switch (view.getId()) {
            case R.id.code_tv:
                if(!ValidateUtil.Mobile(phone)){
                    ToastUtil.getInstance().showNormal(this,"请输入电话号码");
                    return;
                }
                ((ModifyPhonepresenterImpl) presenter).pSmsCode(phone,0);
                break;

            case R.id.sure_modify_bt:
                String code = String.valueOf(codeEdt.getText());
                if(!ValidateUtil.Mobile(phone)){
                    ToastUtil.getInstance().showNormal(this,"请输入电话号码");
                    return;
                }
                // The code must be exactly four characters long; its content is not checked here.
                if(code.length() != 4){
                    ToastUtil.getInstance().showNormal(this,"请输入正确验证码");
                    return;
                }
                ((ModifyPhonepresenterImpl) presenter).pChangePhone(phone,code);
                break;
        }
    }

    @Override
    public void vSmsCode(String status) {
        hideLoadDialog();
        // The button stays disabled until cutdown reaches zero, which blocks new code requests
        // during the countdown.
        codeTv.setEnabled(false);
        cutdown(60*1000);
    }

    @Override
    public void vChangePhone() {
        finish();
    }

    @Override
    protected void onRetryClicked() {

    }

    // Counts down in 100 ms steps, updating the label every full second
    @SuppressLint("SetTextI18n")
    private void cutdown(int millis) {
        // Ends when millis is zero or below, which restores the label and re-enables the button.
        // For example, 60000 shows "60s"; ten 100 ms steps later, 59000 shows "59s", and so on
        // down to "1s" at 1000. Nine more steps reach 100, and the next call, with 0, resets the
        // button, about 60 s in total.
        if (millis<=0) {
            codeTv.setText("获取验证码");
            codeTv.setEnabled(true);
        } else {
            // Only whole seconds change the text; the nine steps in between keep the last label.
            if (millis%1000==0) {
                codeTv.setText(String.valueOf(millis / 1000) + "s");
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cutdown(millis - 100);
                }
            }, 100);
        }
    }
}
