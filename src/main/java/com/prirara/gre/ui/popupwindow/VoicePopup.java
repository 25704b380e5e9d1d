/*
 * Popup with two switches for word cards: showing meanings directly and automatic pronunciation.
 * initBase loads both states from Apphelper; a tap writes the new state back before notifying the
 * optional listener, so the listener can read the saved value.
 */
package com.prirara.gre.ui.popupwindow;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.base.popupwindow.BasePopupWindow;
import com.prirara.gre.helper.Apphelper;

/**
 * Word-card settings: "显示释义" and "自动发音", stored through Apphelper like LearnSetActivity.
 * Each toggle saves first and then tells the listener.
 */
public class VoicePopup extends BasePopupWindow implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private SwitchCompat wordsSw;
    private SwitchCompat voiceSw;

    public VoicePopup(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void initBase() {
        wordsSw = getContentView().findViewById(R.id.mTextView1);
        voiceSw = getContentView().findViewById(R.id.mTextView);
        wordsSw.setChecked(Apphelper.getWordsEx());
        voiceSw.setChecked(Apphelper.getVoice());
        // Click listeners rather than checked-change listeners are used, so the setChecked calls
        // above trigger no save or callback.
        wordsSw.setOnClickListener(this);
        voiceSw.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.pop_voice;
    }

    @Override
    public void onClick(View v) {
        // the switch has already flipped itself
        if (v.getId() == R.id.mTextView1) {
            Apphelper.putWordsEx(wordsSw.isChecked());
            if (onItemClickListener != null) {
                onItemClickListener.onWordsClick();
            }
        } else {
            // Any click that is not the meanings switch is treated as the voice switch, the only
            // other view given this listener.
            Apphelper.putVoice(voiceSw.isChecked());
            if (onItemClickListener != null) {
                onItemClickListener.onVoiceClick();
            }
        }
    }

    public interface OnItemClickListener {
        void onWordsClick();

        void onVoiceClick();
    }
}
