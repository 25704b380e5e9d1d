package com.prirara.gre.base.dialog;

/**
 * Dialog in the middle of the screen, 80% of the screen wide unless getWidthRatio says otherwise.
 */
public abstract class BaseCenterDialog extends BaseDialog {

    @Override
    protected Float getWidthRatio() {
        return 0.8f;
    }
}
