/*
 * Fills a reusable WheelItem row for each WheelData entry, creating the row only when none is
 * passed in. The entry's id is set as the row's image and its name as the row's text.
 */
package com.prirara.gre.widget.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.gre.widget.wheel.WheelItem;
import com.prirara.gre.widget.wheel.common.WheelData;

/**
 * 适配器
 */
public class SimpleWheelAdapter extends BaseWheelAdapter<WheelData> {

    private Context mContext;

    public SimpleWheelAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置View内容
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }
        WheelItem item = (WheelItem) convertView;
        // mList is the inherited backing list, and position must lie within its bounds.
        item.setImage(mList.get(position).getId());
        item.setText(mList.get(position).getName());
        return convertView;
    }
}
