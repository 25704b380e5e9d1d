/*
 * Shows search results as words whose first letter is tinted, and reports the tapped word's id and
 * name to the listener.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.entity.WordsBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.util.List;

public class SearchAdapter extends CommonAdapter<WordsBean> {

    private OnDetailClickListener onDetailClickListener;

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    public SearchAdapter(Context mContext, List<WordsBean> mDatas) {
        super(mContext, mDatas, R.layout.item_search);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

        final WordsBean bean = mDatas.get(position);
        TextView mWords = holder.getView(R.id.words_tv);
        final String name = bean.getName();
        // The name must have at least one character. The span covers index 0 to 1, and on an empty
        // string setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8652")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting the text as SPANNABLE keeps the tinted first character, for example the "a" of
        // "abate".
        mWords.setText(spannableString, TextView.BufferType.SPANNABLE);
        // The whole row is clickable, and the name passed on is the one captured when the row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailClickListener != null) {
                    onDetailClickListener.onDetailClick(bean.getId(), name);
                }
            }
        });
    }

    public interface OnDetailClickListener {
        void onDetailClick(String id, String name);
    }
}
