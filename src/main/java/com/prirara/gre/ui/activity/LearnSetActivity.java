/*
 * Settings screen with two toggles, each a TextView whose selected state mirrors a stored flag:
 * one stored through Apphelper.putVoice, the other through Apphelper.putWordsEx. initView loads
 * both states, and each tap flips the view's selected state and writes the new value back at once.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseCenterActivity;
import com.prirara.gre.helper.Apphelper;

public class LearnSetActivity extends BaseCenterActivity {

    @BindView(R.id.mTextView)
    TextView mTextView;
    @BindView(R.id.mTextView1)
    TextView mTextView1;

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), LearnSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTextView.setSelected(Apphelper.getVoice());
        mTextView1.setSelected(Apphelper.getWordsEx());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_set;
    }

    @OnClick({R.id.mTextView, R.id.mTextView1})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTextView:
                // Flips first and then saves the flipped state, so the stored value matches what
                // the view shows.
                mTextView.setSelected(!mTextView.isSelected());
                Apphelper.putVoice(mTextView.isSelected());
                break;

            case R.id.mTextView1:
                // v is the same view as mTextView1 here, since the switch matched its id.
                v.setSelected(!v.isSelected());
                Apphelper.putWordsEx(v.isSelected());
                break;
        }
    }
}
