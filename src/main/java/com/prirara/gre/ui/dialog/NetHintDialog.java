/*
 * Centered dialog with two buttons. Cancel only closes it, while confirm closes it and then calls
 * onContinueDowanload on the registered listener, if one was set.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseCenterDialog;

public class NetHintDialog extends BaseCenterDialog {

    private OnNetHintDialogListener onNetHintDialogListener;

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    public void setOnNetHintDialogListener(OnNetHintDialogListener onNetHintDialogListener) {
        this.onNetHintDialogListener = onNetHintDialogListener;
    }

    @Override
    protected void initViews(View root) {
        root.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissThis(isResumed());
            }
        });

        root.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so confirming closes it even
                // when no listener is registered.
                dismissThis(isResumed());
                if (onNetHintDialogListener != null) {
                    onNetHintDialogListener.onContinueDowanload();
                }
            }
        });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_net_hint;
    }

    /**
     * Callback for the confirm button, called once per tap after dismissal.
     */
    public interface OnNetHintDialogListener{
        public void onContinueDowanload();
    }

}
