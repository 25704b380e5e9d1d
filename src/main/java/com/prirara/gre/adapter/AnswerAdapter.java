/*
 * Shows a fixed three-row outer list in which each row gets its index as text and a vertical
 * nested RecyclerView driven by its own AnswerItemAdapter. The click listener stored here is
 * handed to each nested adapter when its row binds, so it must be set before binding to reach
 * them.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prirara.gre.R;
import com.prirara.gre.entity.AnswerBean;
import com.prirara.gre.entity.AnswerItemBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案适配器
 */
public class AnswerAdapter extends CommonAdapter<AnswerBean> {
    private AnswerItemAdapter.OnAnswerItemClickListener onAnswerItemClickListener;

    public void setOnAnswerItemClickListener(AnswerItemAdapter.OnAnswerItemClickListener onAnswerItemClickListener) {
        this.onAnswerItemClickListener = onAnswerItemClickListener;
    }

    public AnswerAdapter(Context context, List<AnswerBean> datas) {
        super(context, datas, R.layout.item_answer);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        ArrayList<AnswerItemBean> answerItemBeans = new ArrayList<>();
        holder.setText(R.id.words_tv, position + "");
        RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built on a new empty list, so with AnswerItemAdapter's extra header row each nested list
        // holds exactly one row, the header.
        AnswerItemAdapter answerItemAdapter = new AnswerItemAdapter(mContext, answerItemBeans);
        if (onAnswerItemClickListener != null)
            answerItemAdapter.setOnAnswerItemClickListener(onAnswerItemClickListener);
        recyclerView.setAdapter(answerItemAdapter);
    }

    @Override
    public int getItemCount() {
        // Ignores the data list's size, and since convert never reads mDatas, three rows bind even
        // when it is empty.
        return 3;
    }
}
