/*
 * Settings menu that routes taps on six views to other screens or actions: password change,
 * messages, feedback, profile edit, cache clearing and logout. Cache clearing runs at once on tap
 * and then shows ClearHintDialog. Logout asks first in an AlertDialog; only the confirm button
 * calls Apphelper.removeAll, opens LoginActivity and finishes this screen, while cancel just
 * dismisses.
 */
package com.prirara.gre.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseCenterActivity;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.ui.dialog.ClearHintDialog;
import com.cyterix.lib_base_java.util.DataCleanManager;

/**
 * 系统设置
 */

public class SystemSettingActivity extends BaseCenterActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), SystemSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.exit_bt, R.id.suggestion_tv, R.id.clear_tv, R.id.modify_pswd_tv, R.id.msg_tv, R.id.modify_edit_tv})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_pswd_tv:
                SetModifyPwsdActivity.startThis(this);
                break;
            case R.id.msg_tv:
                MyMsgActivity.startThis(this);
                break;
            case R.id.suggestion_tv:
                SuggestionActvity.startThis(this);
                break;
            case R.id.clear_tv:
                // The cache is cleared before the dialog is created, so the hint appears only
                // after the clearing call returns.
                DataCleanManager.clearAllCache(this);
                ClearHintDialog clearHintDialog = new ClearHintDialog();
                clearHintDialog.showThis(getSupportFragmentManager(),
                        ClearHintDialog.class.getSimpleName());
                break;
            case R.id.exit_bt:
                // Built with create() and set up afterwards, so both buttons are added through
                // setButton instead of the builder.
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setTitle("退出登录");
                dialog.setIcon(R.mipmap.ic_log);
                dialog.setMessage("确定退出登录？");

                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored state is removed before LoginActivity starts, and this screen is
                        // then finished so back does not return to it.
                        Apphelper.removeAll();
                        LoginActivity.startThis(SystemSettingActivity.this);
                        finish();
                        dialog.dismiss();
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // The dialog has no listener of its own; closing it by back or an outside tap
                // leaves the user logged in.
                dialog.show();
                break;

            case R.id.modify_edit_tv:
                ModifyPerActivity.startThis(this);
                break;
        }
    }
}
