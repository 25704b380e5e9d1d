/*
 * Shows each Guide3Bean as a button in the item_selectlength layout and handles taps as a single
 * choice, in the same way Guide3Adapter does with its own layout.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.entity.Guide3Bean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.util.SelectHelper;

import java.util.List;

public class SelectedWordsAdapter extends CommonAdapter<Guide3Bean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public SelectedWordsAdapter(Context mContext, List<Guide3Bean> mDatas) {
        super(mContext, mDatas, R.layout.item_selectlength);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final Guide3Bean bean = mDatas.get(position);
        holder.setText(R.id.mButton, bean.getContent());
        // The selected state is set from the bean on every bind, so a recycled button never keeps
        // another row's highlight.
        holder.getView(R.id.mButton).setSelected(bean.isSelect());
        holder.getView(R.id.mButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap changes nothing. With one, SelectHelper runs over the
                // list with false, this bean is marked, all rows rebind, and the listener is told
                // last.
                if (onItemClickListener != null) {
                    SelectHelper.selectAllSelectBeans(mDatas, false);
                    bean.setSelect(true);
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick();
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
