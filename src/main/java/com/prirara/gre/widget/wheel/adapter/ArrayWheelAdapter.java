/*
 * Shows each element of the inherited item list as text in a reusable WheelItem row. A character
 * sequence is set as is, and any other type is shown through its toString result.
 */
package com.prirara.gre.widget.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.gre.widget.wheel.WheelItem;

/**
 * 适配器
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    private Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置view内容
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView creates a new row, so any recycled view passed in must already
        // be a WheelItem for the cast below.
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }
        WheelItem item = (WheelItem) convertView;
        // 获取该行的item数据对象
        T t = getItem(position);
        if (t instanceof CharSequence) {
            item.setText((CharSequence) t);
        } else {
            item.setText(t.toString());
        }
        // 返回该行的View
        return convertView;
    }

}
