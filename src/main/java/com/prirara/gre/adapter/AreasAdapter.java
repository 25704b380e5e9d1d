/*
 * Lists area strings in item_areas rows, using the untyped CommonAdapter, so each item is cast to
 * String. A tap on a row's text, only when a listener is set, posts a CHOOSE_AREAID MsgEvent on
 * the RxBus carrying an areaId value, then calls onItemClick.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.gre.R;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;

import java.util.List;

public class AreasAdapter extends CommonAdapter {
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    public interface  OnItemClickListener{
        void onItemClick();
    }
    public AreasAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_areas);
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        String areaItem=(String)mDatas.get(position);
        holder.setText(R.id.areaTv,(String)mDatas.get(position));
        holder.getView(R.id.areaTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null) {
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.CHOOSE_AREAID);
                    // Takes the text after the first '+', so "Area +12" gives "12"; with no '+',
                    // indexOf returns -1 and the whole string is sent.
                    msgEvent.put("areaId",areaItem.substring(areaItem.indexOf("+")+1));
                    RxBus.getInstance().post(msgEvent);
                    onItemClickListener.onItemClick();

                }
            }
        });

    }
}
