/*
 * Centered login prompt that neither the back key nor an outside touch can close, so only its two
 * buttons end it. The listener arrives through showThis, which also calls Apphelper.removeAll.
 * Cancel notifies the listener and then closes the dialog, but only when a listener is set. Sure
 * closes the dialog first, even without a listener, and then calls onLogin.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseCenterDialog;
import com.prirara.gre.helper.Apphelper;

public class LoginHintDialog extends BaseCenterDialog {
    private OnLoginHintDialogListener onLoginHintDialogListener;

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, cancel leaves the dialog open.
                if (null != onLoginHintDialogListener) {
                    onLoginHintDialogListener.onCancel();
                    dismissThis(isResumed());
                }

            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before checking for a listener, so sure always dismisses.
                dismissThis(isResumed());
                if (null != onLoginHintDialogListener) {
                    onLoginHintDialogListener.onLogin();
                    dismissThis(isResumed());
                }
            }
        });
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_login_hint;
    }

    public void showThis(FragmentManager fragmentManager, String tag, OnLoginHintDialogListener
            onLoginHintDialogListener) {
        super.showThis(fragmentManager, tag);
        // Called each time this dialog is shown, before the listener is stored.
        Apphelper.removeAll();
        this.onLoginHintDialogListener = onLoginHintDialogListener;
    }

    /**
     * Together with the disabled back key, this leaves the two buttons as the only way to close
     * the dialog.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isBackKeyEnabled() {
        return false;
    }

    public interface OnLoginHintDialogListener {
        void onCancel();

        void onLogin();
    }
}
