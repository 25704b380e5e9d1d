/*
 * Lists past search strings, one per row, and reports the tapped string to the listener.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.gre.R;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends CommonAdapter<String> {


    /**
     * The listener can be set after rows are bound, because each click reads this field at tap
     * time rather than at bind time.
     */
    public void setOnHistoryItemClickLiatener(OnHistoryItemClickLiatener onHistoryItemClickLiatener) {
        this.onHistoryItemClickLiatener = onHistoryItemClickLiatener;
    }

    private OnHistoryItemClickLiatener onHistoryItemClickLiatener;

    public SearchHistoryAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas, R.layout.item_search_history);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final String name = mDatas.get(position);
        holder.setText(R.id.content_tv, name);
        // The whole row is the click target. With no listener set, a tap does nothing and the
        // string is not passed anywhere.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHistoryItemClickLiatener != null) {
                    onHistoryItemClickLiatener.onHistoryItemClick(name);
                }
            }
        });
    }


    public interface OnHistoryItemClickLiatener {

        void onHistoryItemClick(String name);
    }
}
