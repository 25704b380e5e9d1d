/*
 * Centered dialog at 60% width that only inflates its layout; no views are wired and no listener
 * exists.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseCenterDialog;

public class ClearHintDialog extends BaseCenterDialog {
    @Override
    protected void initViews(View view) {

    }

    @Override
    protected Float getWidthRatio() {
        return 0.6f;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_clear_hint;
    }
}
