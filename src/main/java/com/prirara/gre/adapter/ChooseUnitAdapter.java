/*
 * Lists course units with a layout chosen per unit: status 1 uses item_choose_unit, and any other
 * status uses item_choose_unit_test, whose shadow2 view offers a test entry. Each row's label is
 * the unit name, plus a completion figure when getTotalNum is not 0. Taps go to an optional
 * listener, with the label reporting the id and name and shadow2 reporting the id.
 */
package com.prirara.gre.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.gre.R;
import com.prirara.gre.entity.ChooseUnitBean;
import com.cyterix.lib_base_java.adapter.CommonAdapter;
import com.cyterix.lib_base_java.adapter.ViewHolder;

import java.util.List;

public class ChooseUnitAdapter extends CommonAdapter<ChooseUnitBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChooseUnitAdapter(Context context, List<ChooseUnitBean> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType and is inflated as it is.
        return new ViewHolder(mInflater.inflate(viewType, parent, false));
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        ChooseUnitBean unit = mDatas.get(position);
        // A unit with totalNum 0 shows only its name; otherwise a wide run of spaces and 已完成
        // followed by getFinishPercent come after it.
        if (unit.getTotalNum() == 0) {
            holder.setText(R.id.content_tv, unit.getName());
        } else {
            holder.setText(R.id.content_tv, unit.getName() + "                " + "已完成" + unit.getFinishPercent());
        }

        holder.getView(R.id.content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(unit.getId(), unit.getName());
                }
            }
        });

        // Only the test layout gets a shadow2 listener, and rows recycled from a status-1 layout
        // never reach this branch because their view type differs.
        if (getItemViewType(position) == R.layout.item_choose_unit_test) {
            holder.getView(R.id.shadow2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onToTest(unit.getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas.get(position).getStatus() == 1) {
            return R.layout.item_choose_unit;
        } else
            return R.layout.item_choose_unit_test;

    }

    public interface OnItemClickListener {
        void onItemClick(String id, String name);

        void onToTest(String id);
    }
}
