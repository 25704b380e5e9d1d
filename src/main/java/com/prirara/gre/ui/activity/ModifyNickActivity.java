/*
 * Nickname editing screen with one field and one confirm button. The caller's current nickname
 * arrives in the intent and is put into the field in initView. The result leaves only through
 * RxBus; this screen sets no activity result.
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
import com.prirara.gre.base.activity.BaseCenterActivity;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.util.ToastUtil;

/**
 * Edits the nickname passed in as oldNick. The new value is posted as event MODIFY_NICK under the key
 * "nick" for subscribers to receive, and then the screen closes.
 */
public class ModifyNickActivity extends BaseCenterActivity {

    @BindView(R.id.new_nick_edt)
    EditText newNickEdt;

    /**
     * If nick is null, getStringExtra returns null and the field starts empty.
     */
    public static void startThis(Context context, String nick) {
        Intent intent = new Intent(context.getApplicationContext(), ModifyNickActivity.class);
        intent.putExtra("oldNick", nick);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstance) {
        newNickEdt.setText(getIntent().getStringExtra("oldNick"));
    }

    @OnClick({R.id.sure_modify_bt})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_modify_bt:
                // String.valueOf turns the field's Editable into its text. An empty field gives an
                // empty string, which isEmpty rejects, while a name of only spaces passes.
                String newNick = String.valueOf(newNickEdt.getText());
                if (TextUtils.isEmpty(newNick)) {
                    ToastUtil.getInstance().showNormal(this, "请输入新的昵称");
                } else {
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.MODIFY_NICK);
                    msgEvent.put("nick", newNick);
                    RxBus.getInstance().post(msgEvent);
                    // The screen closes only after a successful post; an empty entry leaves it
                    // open and shows a toast.
                    finish();
                }
                break;
        }
    }
}
