/*
 * Lists learned words with their meaning and two toggle icons, one per word state, whose selected
 * look comes from isCooked and isUnirpe. The adapter never changes a bean itself. Tapping an icon
 * only reports the row position to the listener, which must update the bean and refresh the list
 * before the icon changes.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.entity.WordsDetailsBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.util.List;

public class LearnFinishAdapter extends CommonAdapter<WordsDetailsBean> {


    private OnLearnFinishListener onLearnFinishListener;

    public void setOnLearnFinishListener(OnLearnFinishListener onLearnFinishListener) {
        this.onLearnFinishListener = onLearnFinishListener;
    }

    public LearnFinishAdapter(Context mContext, List<WordsDetailsBean> mDatas) {
        super(mContext, mDatas, R.layout.item_learn_finish);
    }

    @Override
    protected void convert(ViewHolder holder, final int position) {

        final WordsDetailsBean wordsDetailsBean = mDatas.get(position);
        holder.setText(R.id.words_tv, wordsDetailsBean.getName());
        holder.setText(R.id.content_tv, wordsDetailsBean.getMeaning());
        // ripe_words_iv follows isCooked and new_words_iv follows isUnirpe. The click handlers
        // below keep the same pairing, calling onRipeWords and onNewWords.
        holder.getView(R.id.ripe_words_iv).setSelected(wordsDetailsBean.isCooked());
        holder.getView(R.id.new_words_iv).setSelected(wordsDetailsBean.isUnirpe());

        holder.getView(R.id.new_words_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLearnFinishListener != null) {
                    onLearnFinishListener.onNewWords(position);
                }
            }
        });
        holder.getView(R.id.ripe_words_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLearnFinishListener != null) {
                    onLearnFinishListener.onRipeWords(position);
                }
            }
        });


    }

    public interface OnLearnFinishListener {

        void onNewWords(int position);

        void onRipeWords(int position);

    }
}
