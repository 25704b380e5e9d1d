/*
 * Holds one RecyclerView row view and caches its child views by id in a SparseArray, so a view
 * already found is reused on later calls instead of searched again. Every setter fetches its view
 * through that cache and returns the holder, so calls can be chained.
 */
package com.cyterix.lib_base_java.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mView;

    public ViewHolder(View itemView) {
        super(itemView);
        mView = new SparseArray<>();
    }

    /**
     * 通过viewId 获取控件
     */
    public <T extends View> T getView(int viewId) {
        //先从缓存里面获取视图 有就直接用
        View view = mView.get(viewId);

        // A miss costs one findViewById on the row. The result is stored even when it is null, and
        // a stored null counts as a miss again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mView.put(viewId, view);
        }

        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) view;
    }

    /**
     * 通过viewId 获取控件
     */
    public <T extends ViewGroup> T getViewGroup(int viewId) {

        //先从缓存里面获取视图 有就直接用
        View view = mView.get(viewId);

        // This shares the same cache as getView, so an id fetched by either method is reused by
        // both.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mView.put(viewId, view);
        }

        return (T) view;
    }

    /**
     * 给TextView 设置字符串
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // A null text shows as empty, not as the string "null".
        tv.setText(text == null ? "" : String.valueOf(text));
        return this;
    }

    /**
     * This applies the same null-to-empty rule as setText, but to the hint.
     */
    public ViewHolder setHintText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setHint(text == null ? "" : String.valueOf(text));
        return this;
    }


    /**
     * 给ImageView 设置资源图片
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        // getView's result is assigned to an ImageView, so the id must name an ImageView or this
        // line throws.
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }



}
