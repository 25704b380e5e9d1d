/*
 * Binds each ActivityBean to an item_activity row showing its cover image, title, plain-text
 * content and start day, and forwards row and button taps to one optional OnActivityitemListener.
 * Before reporting a row tap, it writes a share page path built from the bean's id, creation time
 * and title into the bean itself, so the listener finds it ready in getDataUrl. With no listener
 * set, taps do nothing and the bean is left unchanged.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prirara.gre.R;
import com.prirara.gre.entity.ActivityBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.glide.LoadImageUtils;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.TimeUtils;
import com.cyterix.lib_base_java.util.UrlUtils;

import java.util.List;

public class ActivityAdapter extends CommonAdapter<ActivityBean> {
    /**
     * When true, the sign-up button is hidden on every row regardless of the activity type.
     */
    private boolean isSelf;

    public void setOnActivityitemListener(OnActivityitemListener onActivityitemListener) {
        this.onActivityitemListener = onActivityitemListener;
    }


    public OnActivityitemListener onActivityitemListener;

    public interface OnActivityitemListener {
        void onItemClick(ActivityBean activityBean);

        void onSignUp(ActivityBean activityBean);
    }

    public ActivityAdapter(Context context, List<ActivityBean> datas, boolean isSelf) {
        super(context, datas, R.layout.item_activity);
        this.isSelf = isSelf;

    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        ActivityBean activityBean = mDatas.get(position);
        ImageView imageView = holder.getView(R.id.cover_iv);
        LoadImageUtils.loadImage(PathUtil.imgPath(activityBean.getCoverImage()), imageView);
        holder.setText(R.id.name_tv, activityBean.getTitle());
        holder.setText(R.id.intrduce_tv, activityBean.getPlainContent());
        String timeStr = TimeUtils.long2String(activityBean.getStartTime(), "yyyy.MM.dd");
        holder.setText(R.id.time_tv, timeStr);
        // Example: with isSelf false, type 1 shows the button, while type 2, or isSelf true with
        // any type, hides it with GONE so it takes no space.
        holder.getView(R.id.mButton).setVisibility(isSelf || activityBean.getType() != 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActivityitemListener != null) {
                    System.out.println("========" + activityBean.getCreateTime() + " ===============================================================");
                    // Rebuilt on each tap, so it reflects the bean's current values; createTime is
                    // encoded once and the title twice via UrlUtils.encodeTwice, and the result is
                    // a site-relative path starting with /share_activity.html.
                    activityBean.setDataUrl("/share_activity.html?v=1&id=" + activityBean.getId() + "&createTime=" + UrlUtils.encode(activityBean.getCreateTime())+"&title="+ UrlUtils.encodeTwice(activityBean.getTitle()));
                    System.out.println(activityBean.getDataUrl());
                    onActivityitemListener.onItemClick(activityBean);
                }

            }
        });
        holder.getView(R.id.mButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActivityitemListener != null)
                    onActivityitemListener.onSignUp(activityBean);
            }
        });
    }
}
