/*
 * Centered dialog at 70% width that reports how many words were learned. The count comes from
 * showThis, and the next button closes the dialog before calling onNextClick.
 */
package com.prirara.gre.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseCenterDialog;

public class LearnFinishDialog extends BaseCenterDialog {
    private TextView contentTv;
    /**
     * Stays 0 unless showThis supplies a value before the view is built.
     */
    private int allNum = 0;

    private OnLearnFinishlistener onLearnFinishlistener;

    public void setOnLearnFinishlistener(OnLearnFinishlistener onLearnFinishlistener) {
        this.onLearnFinishlistener = onLearnFinishlistener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews(View view) {
        contentTv = view.findViewById(R.id.content_tv);
        // The count is placed between two fixed strings; for example, 25 gives "成功学完25词".
        contentTv.setText("成功学完" + String.valueOf(allNum) + "词");
        view.findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open.
                if (onLearnFinishlistener != null) {
                    dismissThis(isResumed());
                    onLearnFinishlistener.onNextClick();
                }
            }
        });
    }

    @Override
    protected Float getWidthRatio() {
        return 0.7f;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    /**
     * Stores the count after asking the base class to show; initViews reads it when the view is
     * created.
     */
    public void showThis(FragmentManager fragmentManager, String tag, int allNum) {
        super.showThis(fragmentManager, tag);
        this.allNum = allNum;
    }

    public interface OnLearnFinishlistener {
        void onNextClick();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_learn_finish;
    }
}
