/*
 * Shows each Guide3Bean as a button whose selected state mirrors the bean's flag, and turns a tap
 * into a single-choice pick. A tap first runs SelectHelper over the whole list with false. It then
 * marks the tapped bean selected and rebinds every row so the buttons redraw. Only after that does
 * it tell the listener, so the listener already sees the new selection.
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

public class Guide3Adapter extends CommonAdapter<Guide3Bean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Guide3Adapter(Context mContext, List<Guide3Bean> mDatas) {
        super(mContext, mDatas, R.layout.item_guide3);
    }


    @Override
    protected void convert(ViewHolder holder, int position) {
        final Guide3Bean bean = mDatas.get(position);
        holder.setText(R.id.mButton,bean.getContent());
        holder.getView(R.id.mButton).setSelected(bean.isSelect());
        holder.getView(R.id.mButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only changes when a listener is set; without one a tap does nothing.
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
