/*
 * Wraps a data list in wheelSize/2 blank rows at each end and maps adapter positions to the data
 * indexes that bindView receives. Blank rows are built from data item 0 and then hidden, so they
 * keep the same height as the data rows.
 */
package com.prirara.gre.widget.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮适配器基类：数据前后各补 wheelSize/2 个空行，使首尾两项也能停在中间一行。
 * bindView 收到的 position 是数据下标。
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();
    private int mWheelSize = 3;

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    private int half() {
        return mWheelSize / 2;
    }

    @Override
    public int getCount() {
        // An empty list yields no rows at all, not even padding; 4 items with wheelSize 5 give 4 +
        // 2x2 = 8 rows.
        return mList.isEmpty() ? 0 : mList.size() + half() * 2;
    }

    /**
     * 按数据下标取数据
     */
    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Separate view types keep recycled invisible blank rows from being handed to bindView for
        // data rows.
        return 2;
    }

    /**
     * 0 为数据行，1 为首尾空行
     */
    @Override
    public int getItemViewType(int position) {
        // With wheelSize 5 and 4 items, rows 0-1 and 6-7 are blank, and rows 2-5 hold data 0-3.
        return position < half() || position >= mList.size() + half() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            // 空行借用第一项的布局保持行高，只是不可见
            View view = bindView(0, convertView, parent);
            view.setVisibility(View.INVISIBLE);
            return view;
        }
        return bindView(position - half(), convertView, parent);
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
