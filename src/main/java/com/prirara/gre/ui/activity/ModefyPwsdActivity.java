/*
 * Password reset screen for the phone number passed in as the phone extra. On submit, both entries
 * must be 6 to 20 characters long and equal before the presenter's pModify gets that phone and the
 * new password. The presenter replies through vModify, which goes back to the login screen.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.mvp.contract.ModefyPwsdContract;
import com.prirara.gre.mvp.presenter.ModefyPwsdpresenterImpl;
import com.cyterix.lib_base_java.util.ToastUtil;

public class ModefyPwsdActivity extends BaseMVPActivity implements ModefyPwsdContract.View{

    @Override
    protected ModefyPwsdpresenterImpl createPresenter() {
        return new ModefyPwsdpresenterImpl(this);
    }

    @BindView(R.id.pwsd_edt)
    EditText pwsdEdt;
    @BindView(R.id.pwsd_edt2)
    EditText pwsdEdt2;

    /**
     * phone is not checked here or in initView; it reaches pModify exactly as given.
     */
    public static void startThis(Context context,String phone){
        Intent intent=new Intent(context.getApplicationContext(),ModefyPwsdActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwsd;
    }

    private String phone;

    @Override
    protected void initView(@Nullable Bundle savedInstance) {
        super.initView(savedInstance);
        phone=getIntent().getStringExtra("phone");
    }

    @OnClick({R.id.sumbit_bt})
    protected void onClick(View view) {
        switch (view.getId()){
            case R.id.sumbit_bt:
                modify();
                break;
        }

    }

    private void modify(){
        String pwsd=String.valueOf(pwsdEdt.getText());
        String pwsd2=String.valueOf(pwsdEdt2.getText());

        // Length is checked before equality, counting chars. Two identical 5-character entries get
        // the length message. "abc123" and "abc124" pass the length check and get the mismatch
        // message.
        if (pwsd.length()<6||pwsd.length()>20||pwsd2.length()<6||pwsd2.length()>20){
            ToastUtil.getInstance().showNormal(this,"密码不得低于6位并且不得高于20位");
        }else {
            // TextUtils.equals compares the contents. Only when both entries match is the
            // presenter, cast to the type createPresenter returns, asked to change the password.
            if (!TextUtils.equals(pwsd,pwsd2)){
                ToastUtil.getInstance().showNormal(this,"密码输入不一致");
            }else {
                ((ModefyPwsdpresenterImpl) presenter).pModify(phone,pwsd);
            }
        }
    }

    @Override
    public void vModify() {
        // LoginActivity.startThis calls Apphelper.removeAll before it opens the login screen.
        LoginActivity.startThis(ModefyPwsdActivity.this);
    }

    @Override
    protected void onRetryClicked() {

    }
}
