/*
 * Supplies rows for a wheel picker over any BaseWheelIm item, showing the name of its wrapped
 * wheel bean. Rows follow the view-holder pattern: the text view is looked up once when a row is
 * inflated, kept in the row's tag, and reused when the wheel hands back a recycled view.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.entity.base.BaseWheelIm;
import com.prirara.gre.widget.wheel.adapter.BaseWheelAdapter;

public class WheelAdapter<T extends BaseWheelIm> extends BaseWheelAdapter<T> {

    private Context mContext;

    public WheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wheel_list, null);
            viewHolder.textView = convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(mList.get(position).getWheelBean().getName());
        return convertView;
    }

    /**
     * YearAdapter also uses this holder type for the same row layout.
     */
    static class ViewHolder {
        TextView textView;
    }
}
