/*
 * Lists words in one of two modes, chosen by the tag passed at construction. With NEW_WORDS, each
 * row is a plain word that reports its position when tapped. With any other tag, a header row at
 * position 0 shows the selected count, and each following row holds a toggle that marks its bean
 * selected. The view type is the layout resource ID itself, so onCreateViewHolder inflates
 * whatever getItemViewType returned and convert branches on the same value. Toggles tell the
 * listener whether all words are selected, then refresh the whole list so the header count
 * updates.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.entity.WordsBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.util.SelectHelper;

import java.util.List;

public class WordsAdapter extends CommonAdapter<WordsBean> {

    public static final int RIPE_WORDS = 9998;
    public static final int NEW_WORDS = 9999;

    /**
     * Mode flag. Only NEW_WORDS is checked, so RIPE_WORDS and every other value select the
     * header-and-toggle mode.
     */
    private int tag;

    private OnWordsListener onWordsListener;

    public void setOnWordsListener(OnWordsListener onWordsListener) {
        this.onWordsListener = onWordsListener;
    }

    public WordsAdapter(Context context, List<WordsBean> list, int tag) {
        super(context, list);
        this.tag = tag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout ID returned by getItemViewType, so it can be inflated directly.
        View view = mInflater.inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder holder, final int position) {
        if (getItemViewType(position) == R.layout.item_words_ripe) {
            // The header takes position 0, so row positions run one ahead of list indexes:
            // position 1 binds bean 0.
            final WordsBean wordsBean = mDatas.get(position - 1);
            holder.getView(R.id.select_iv).setSelected(wordsBean.isSelect());
            holder.setText(R.id.words_tv, wordsBean.getName());
            holder.setText(R.id.content_tv, wordsBean.getMeaning());
            holder.getView(R.id.select_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggled view state is copied into the bean so the selection survives
                    // when recycled rows are rebound.
                    view.setSelected(!view.isSelected());
                    wordsBean.setSelect(view.isSelected());
                    // When neither select-all check holds, no callback fires.
                    if (SelectHelper.isSelectAll(mDatas)) {
                        if (onWordsListener != null) {
                            onWordsListener.onSelectAll();
                        }
                    } else if (SelectHelper.isNotSelectAll(mDatas) && onWordsListener != null) {
                        onWordsListener.onNotSelectAll();
                    }
                    // Rebinds every row, including the header, whose selected count has just
                    // changed.
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == R.layout.item_words) {
            final WordsBean wordsBean = mDatas.get(position);
            holder.setText(R.id.words_tv, wordsBean.getName());
            holder.setText(R.id.content_tv, wordsBean.getMeaning());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onWordsListener != null) {
                        // This mode has no header, so the position is the list index.
                        onWordsListener.onItemClickListener(position);
                    }
                }
            });
        } else if (getItemViewType(position) == R.layout.item_words_ripe_head) {
            String selectS = String.valueOf(SelectHelper.getSelectBeans(mDatas).size());
            String allS = String.valueOf(mDatas.size());
            // With 2 of 10 selected the text is "已选  2 / 10  词". The label has no digits, so the
            // selected count is found at index 4, and only indexes 4 to 5 take the main color.
            String s = "已选  " + selectS + " / " + allS + "  词";
            int selectS_start = s.indexOf(selectS);
            int selectS_end = selectS_start + selectS.length();

            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color)), selectS_start, selectS_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView select_tv = holder.getView(R.id.select_tv);
            select_tv.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (tag == NEW_WORDS) {
            return R.layout.item_words;
        } else {
            if (position == 0) {
                return R.layout.item_words_ripe_head;
            } else {
                return R.layout.item_words_ripe;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (tag == NEW_WORDS) {
            return super.getItemCount();
        } else {
            // Adds one extra row for the header; an empty list still shows the header with a count
            // of 0 / 0.
            return super.getItemCount() + 1;
        }
    }

    public interface OnWordsListener {

        //点击
        void onItemClickListener(int position);

        //全选
        void onSelectAll();

        //未全选
        void onNotSelectAll();

    }

}
