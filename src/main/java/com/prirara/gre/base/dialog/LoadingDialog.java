/*
 * Loading spinner with a fixed layout and no arguments or view setup. It wraps its content instead
 * of taking the centered base's 0.8 width, dims nothing behind it, and ignores outside touches and
 * the back key.
 */
package com.prirara.gre.base.dialog;

import android.os.Bundle;
import android.view.View;

import com.prirara.gre.R;

/**
 * Spinner shown while a request runs. Back and outside touches do not close it.
 */
public class LoadingDialog extends BaseCenterDialog {

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected Float getWidthRatio() {
        // Null replaces the inherited 0.8, so BaseDialog sets the width to wrap the spinner
        // layout.
        return null;
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isBackKeyEnabled() {
        return false;
    }
}
