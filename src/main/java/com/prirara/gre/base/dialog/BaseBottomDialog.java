package com.prirara.gre.base.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that slides up at the bottom of the screen, full width unless getWidthRatio gives a share.
 */
public abstract class BaseBottomDialog extends BaseDialog {

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        if (getWidthRatio() == null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.windowAnimations = android.R.style.Animation_InputMethod;
        window.setAttributes(params);
    }
}
