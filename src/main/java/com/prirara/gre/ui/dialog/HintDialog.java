/*
 * Centered yes/no confirmation with a fixed prompt and sure-button text. Each button only forwards
 * to the listener, and the dialog never dismisses itself, so callers must close it from their
 * callbacks.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseCenterDialog;

public class HintDialog extends BaseCenterDialog {
    private TextView hintTv, sureTv, cancelTv;
    private OnDialogItemClick onDialogItemClick;

    public void setOnDialogItemClick(OnDialogItemClick onDialogItemClick) {
        this.onDialogItemClick = onDialogItemClick;
    }

    @Override
    protected void initViews(View view) {
        hintTv = view.findViewById(R.id.content_tv);
        sureTv = view.findViewById(R.id.sure_tv);
        cancelTv = view.findViewById(R.id.cancel_tv);
        // These texts replace what the shared layout shows, since the layout also serves
        // LoginHintDialog.
        hintTv.setText("是否保存到相册？");
        sureTv.setText("确定");
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, both buttons do nothing and the dialog stays open.
                if (null != onDialogItemClick)
                    onDialogItemClick.onSure();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onDialogItemClick)
                    onDialogItemClick.onCancel();
            }
        });
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutRes() {
        // Reuses the login-hint layout; the content and sure views are found by the same ids.
        return R.layout.dialog_login_hint;
    }

    public interface OnDialogItemClick {
        void onSure();

        void onCancel();
    }
}
