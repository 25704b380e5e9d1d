/*
 * Turns a horizontal RecyclerView into a centre-snapping carousel whose side cards shrink
 * vertically and fade. setFirstItemPos must be called before attachToRecyclerView, which installs
 * a PagerSnapHelper and a scroll listener, jumps to that position, and after layout centres it and
 * runs a first scaling pass.
 */
package com.prirara.gre.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 卡片轮播：居中吸附，先定位到 firstItemPos，滑动时缩小并淡化两侧卡片
 */
public class BannerScaleHelper {

    private static final float SCALE = 0.9f;
    private static final float ALPHA = 0.6f;

    private int mFirstItemPos;

    public void setFirstItemPos(int firstItemPos) {
        mFirstItemPos = firstItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        // 同一个RecyclerView会被重复attach，先去掉上一次的吸附和监听
        recyclerView.setOnFlingListener(null);
        // PagerSnapHelper refuses to attach while a fling listener is set, hence the reset above;
        // this line drops every scroll listener on the view, including any added elsewhere.
        recyclerView.clearOnScrollListeners();
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleChildren(rv);
            }
        });
        // Only a LinearLayoutManager works here because of this cast.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPosition(mFirstItemPos);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                View item = layoutManager.findViewByPosition(mFirstItemPos);
                // The item view exists only after a layout pass, hence the post; if it is still
                // missing the offset falls back to 0 and the item stays left-aligned.
                int offset = item == null ? 0 : (recyclerView.getWidth() - item.getWidth()) / 2;
                layoutManager.scrollToPositionWithOffset(mFirstItemPos, offset);
                // A second post waits until the centring scroll has been laid out before scaling.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        scaleChildren(recyclerView);
                    }
                });
            }
        });
    }

    private void scaleChildren(RecyclerView rv) {
        float center = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            float distance = Math.abs(child.getLeft() + child.getWidth() / 2f - center);
            // The centre distance in card widths, capped at 1: a 900 px card 450 px off centre
            // gives 0.5, so scaleY 0.95 and alpha 0.8; a zero-width child stays at full size.
            float fraction = child.getWidth() == 0 ? 0 : Math.min(1f, distance / child.getWidth());
            child.setScaleY(1 - (1 - SCALE) * fraction);
            child.setAlpha(1 - (1 - ALPHA) * fraction);
        }
    }
}
