/*
 * Screen for setting a new password for the logged-in user's phone: it shows the stored phone
 * number, asks the presenter for an SMS code, and submits the new password once local checks pass.
 * Tapping code_tv disables it and calls pSmsCode; the presenter answers through vSmsCode, which
 * keeps the returned code and starts a 60-second countdown that re-enables the button. Submitting
 * compares the typed code with that kept code, checks length and match of both password fields,
 * then calls pModify; vModify opens LoginActivity and closes this screen. The Handler drives the
 * countdown and is cleared in onDestroy.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.SetModifyPwsdContract;
import com.prirara.gre.mvp.presenter.SetModifyPwsdPrersenterImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.ToastUtil;

/**
 * 设置修改密码
 */

public class SetModifyPwsdActivity extends BaseMVPActivity implements SetModifyPwsdContract.View {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.phone_edt)
    TextView phoneEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.pwsd_edt)
    EditText pwsdEdt;
    @BindView(R.id.pwsd_edt2)
    EditText pwsdEdt2;
    @BindView(R.id.sumbit_bt)
    Button sumbitBt;


    /**
     * Runs the countdown ticks on the main thread; onDestroy clears its queue so no pending tick
     * touches views after the activity is gone.
     */
    private Handler handler = new Handler();
    /**
     * Code last returned through vSmsCode; it stays null until a code has been received, so any
     * submit before then fails the code check.
     */
    private String code;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createSetModifyPwsdPresenter();
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), SetModifyPwsdActivity.class);
        context.startActivity(intent);
    }

    protected SetModifyPwsdPrersenterImpl createSetModifyPwsdPresenter() {
        return new SetModifyPwsdPrersenterImpl(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_modify_pwsd;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the phone field from the stored user info; this field supplies the number for both
        // the code request and the modify request.
        phoneEdt.setText(Apphelper.getUserInfo().getPhone());

    }

    @Override
    protected void onRetryClicked() {

    }

    @OnClick({R.id.code_tv, R.id.sumbit_bt})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_tv:
                String stPhone = phoneEdt.getText().toString().trim();
                showLoadDialog();
                // Disabled before the request so repeated taps cannot send another; in this class
                // only the end of the countdown re-enables it.
                codeTv.setEnabled(false);
                ((SetModifyPwsdPrersenterImpl) presenter).pSmsCode(stPhone, 3);
                break;
            case R.id.sumbit_bt:

                String phone = String.valueOf(phoneEdt.getText());
                String mCode = String.valueOf(codeEdt.getText());
                // Compares the raw text against the kept code with no trimming, so surrounding
                // spaces fail the check.
                if (!mCode.equals(code)) {
                    ToastUtil.getInstance().showNormal(this, "请输入正确验证码");
                    return;
                }

                String pwsd = String.valueOf(pwsdEdt.getText());
                String pwsd2 = String.valueOf(pwsdEdt2.getText());
                // Both entries must be 6 to 20 characters inclusive; for example, a 5-character
                // first entry stops here even if the second one is valid.
                if (pwsd.length() < 6 || pwsd.length() > 20 ||
                        pwsd2.length() < 6 || pwsd2.length() > 20) {
                    ToastUtil.getInstance().showNormal(this, "密码不得低于6位并且不得高于20位");
                    return;
                }

                // Only reached once both lengths pass, so a length problem is always reported
                // before a mismatch.
                if (!pwsd.equals(pwsd2)) {
                    ToastUtil.getInstance().showNormal(this, "密码输入不一致");
                    return;
                }

                ((SetModifyPwsdPrersenterImpl) presenter).pModify(phone, pwsd);


                break;
        }
    }


    @Override
    public void vSmsCode(String mCode) {
        code = mCode;
        hideLoadDialog();
        // 60 * 1000 = 60000 ms is the countdown length handed to cutdown.
        cutdown(60 * 1000);
    }

    @Override
    public void vModify() {
        LoginActivity.startThis(this);
        finish();
    }


    @SuppressLint("SetTextI18n")
    private void cutdown(final int timeLeft) {
        if (timeLeft <= 0) {
            codeTv.setText("获取验证码");
            codeTv.setEnabled(true);
        } else {
            if (timeLeft % 1000 == 0) {
                codeTv.setText(String.valueOf(timeLeft / 1000) + "s");
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cutdown(timeLeft - 100);
                }
            }, 100);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
