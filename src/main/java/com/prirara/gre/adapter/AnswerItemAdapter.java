/*
 * Renders one question as a header row at position 0 followed by one row per AnswerItemBean, using
 * the layout resource id itself as the view type. The header row only hands its words_tv TextView
 * to the listener through onTitleTv. An option row is styled from its bean's tag, where 0 is
 * neutral, 1 correct and 2 wrong. A tap passes every bean to SelectHelper, sets the tapped bean's
 * tag from getIsRight, redraws the list and reports the result, and a wrong tap also makes the
 * next redraw highlight the correct option.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.entity.AnswerItemBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.util.SelectHelper;

import java.util.List;

public class AnswerItemAdapter extends CommonAdapter<AnswerItemBean> {

    /**
     * Set by a wrong tap and cleared by the first later bind of an option whose getIsRight is 1,
     * so the redraw paints that one correct option green even though its tag is still 0.
     */
    private boolean isWrongClicked;

    private String titile;

    private OnAnswerItemClickListener onAnswerItemClickListener;

    public void setOnAnswerItemClickListener(OnAnswerItemClickListener onAnswerItemClickListener) {
        this.onAnswerItemClickListener = onAnswerItemClickListener;
    }

    public AnswerItemAdapter(Context context, List<AnswerItemBean> datas) {
        super(context, datas);
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it is inflated directly.
        return new ViewHolder(mInflater.inflate(viewType, parent, false));
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.item_answer_item_head) {
            if(onAnswerItemClickListener!=null)
                onAnswerItemClickListener.onTitleTv(holder.getView(R.id.words_tv));
        } else {
            // Shifted by one for the header, so position 1 reads mDatas[0] and position 3 reads
            // mDatas[2].
            AnswerItemBean item = mDatas.get(position - 1);
            TextView textView = holder.getView(R.id.content_tv);
            textView.setText(item.getItemName());
            // Rows whose bean reports isSelect stop taking taps until they are rebound with it
            // false.
            holder.itemView.setEnabled(!item.isSelect());
            if (item.getTag() == 0) {
                textView.setBackgroundResource(R.drawable.bg_answer_item_item_normal);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.answer_defult_icon, 0);
            } else if (item.getTag() == 1) {
                textView.setBackgroundResource(R.drawable.bg_answer_item_item_yes);
                textView.setTextColor(Color.parseColor("#1DC69B"));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_answer_yes, 0);
            } else if (item.getTag() == 2) {
                textView.setBackgroundResource(R.drawable.bg_answer_item_item_no);
                textView.setTextColor(Color.parseColor("#ED4A2F"));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_answer_no, 0);
            }
            /**如果是错误*/
            if (isWrongClicked && item.getIsRight() == 1) {
                textView.setBackgroundResource(R.drawable.bg_answer_item_item_yes);
                textView.setTextColor(Color.parseColor("#1DC69B"));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_answer_yes, 0);
                isWrongClicked = false;
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAnswerItemClickListener != null) {
                        // Called with true on all beans before the tag change, and the following
                        // notifyDataSetChanged rebinds each row, which applies its bean's isSelect
                        // to setEnabled.
                        SelectHelper.selectAllSelectBeans(mDatas, true);
                        if (item.getIsRight() == 1) {
                            item.setTag(1);
                            notifyDataSetChanged();
                            onAnswerItemClickListener.onCheckYes();
                        } else {
                            /**答错了*/
                            isWrongClicked = true;
                            item.setTag(2);
                            notifyDataSetChanged();
                            // position includes the header, so tapping the first option reports 1,
                            // not 0.
                            onAnswerItemClickListener.onCheckNo(position);
                        }
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.item_answer_item_head;
        } else
            return R.layout.item_answer_item;
    }

    public interface OnAnswerItemClickListener {
        /**
         * 点击了错误的返回错误的item
         */
        void onCheckNo(int position);

        void onCheckYes();

        void onTitleTv(TextView textView);
    }
}
