/*
 * Shows a list of strings, one per row, by writing each string into item_tv of the item_layout row
 * handed to the base adapter.
 */
package com.prirara.gre.adapter;

import android.content.Context;

import com.prirara.gre.R;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.util.List;

public class TypeAdapter extends CommonAdapter<String> {

    public TypeAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_layout);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        holder.setText(R.id.item_tv, mDatas.get(position));
    }
}
