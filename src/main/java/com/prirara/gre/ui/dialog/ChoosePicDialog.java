/*
 * Bottom sheet with two choices for getting a picture: taking a photo or picking from the album.
 * Each choice closes the dialog, then calls the matching listener method. With no listener set, a
 * tap does nothing and the sheet stays open.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseBottomDialog;

public class ChoosePicDialog extends BaseBottomDialog {
    private OnChooseDialogListener onChooseDialogListener;

    public void setOnChooseDialogListener(OnChooseDialogListener onChooseDialogListener) {
        this.onChooseDialogListener = onChooseDialogListener;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.photograph_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onChooseDialogListener) {
                    // Dismissal comes before the callback, so the sheet is already closing when
                    // the host starts its next screen.
                    dismissThis(isResumed());
                    onChooseDialogListener.onPhotograph();
                }
            }
        });
        view.findViewById(R.id.album_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onChooseDialogListener) {
                    dismissThis(isResumed());
                    onChooseDialogListener.onAlbum();
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_choose_pic;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    public interface OnChooseDialogListener {
        void onPhotograph();

        void onAlbum();
    }
}
