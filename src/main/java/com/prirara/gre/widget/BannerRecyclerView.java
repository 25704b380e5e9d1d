/*
 * RecyclerView that weakens horizontal flings, so a carousel swipe travels less.
 */
package com.prirara.gre.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 卡片轮播用的RecyclerView：减小横向滑动速度，每次只翻过一张卡片
 */
public class BannerRecyclerView extends RecyclerView {

    private static final float FLING_SCALE = 0.4f;

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only the horizontal velocity is scaled, and the cast truncates toward zero: 5000 px/s
        // becomes 2000, while the vertical velocity passes through unchanged.
        return super.fling((int) (velocityX * FLING_SCALE), velocityY);
    }
}
