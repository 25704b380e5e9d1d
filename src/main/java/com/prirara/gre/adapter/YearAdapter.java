/*
 * Supplies wheel rows for Integer values, showing each number as text and logging every bound
 * position. It reuses the row layout and the view holder type declared in WheelAdapter, keeping
 * the text view in the row's tag so recycled rows skip the lookup.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.gre.R;
import com.prirara.gre.widget.wheel.adapter.BaseWheelAdapter;
import com.cyterix.lib_base_java.util.L;

public class YearAdapter extends BaseWheelAdapter<Integer> {

    private Context mContext;

    public YearAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // The holder type is WheelAdapter's package-private nested class, reachable here because
        // both adapters share a package.
        WheelAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new WheelAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wheel_list, null);
            viewHolder.textView = convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WheelAdapter.ViewHolder) convertView.getTag();
        }
        L.e("LLSSQQ","position->"+String.valueOf(mList.get(position)));
        // String.valueOf turns the boxed value into plain digits; a null entry would show as the
        // text "null".
        viewHolder.textView.setText(String.valueOf(mList.get(position)));
        return convertView;
    }

    static class ViewHolder {
    }
}
