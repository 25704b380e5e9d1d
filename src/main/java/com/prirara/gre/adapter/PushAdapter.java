/*
 * Binds push messages into rows showing title, content and update time, and reports a tapped row's
 * title and content to the listener.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.entity.PushListBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.util.TimeUtils;

import java.util.List;

public class PushAdapter extends CommonAdapter<PushListBean> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PushAdapter(Context mContext, List<PushListBean> mDatas) {
        super(mContext, mDatas, R.layout.item_pushmessage);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final PushListBean pushBean = mDatas.get(position);
        holder.setText(R.id.title_tv, pushBean.getTitle());
        holder.setText(R.id.push_content, pushBean.getContent());
        // The update time is parsed with yyyy-MM-dd HH:mm:ss and shown as MM-dd HH:mm, dropping
        // the year and seconds. The stored string must follow the first pattern.
        holder.setText(R.id.push_time, TimeUtils.long2String(TimeUtils.str2Long(pushBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
        // The click target is the row's constraintitem_ct view, and the title and content are read
        // from the bean when tapped.
        holder.getView(R.id.constraintitem_ct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pushBean.getTitle(), pushBean.getContent());
                }
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(String title, String content);
    }
}
