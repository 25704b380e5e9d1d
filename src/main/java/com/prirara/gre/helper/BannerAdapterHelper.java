/*
 * Sizes and spaces the cards of a horizontal RecyclerView carousel: the adapter calls
 * onCreateViewHolder to fix each card's width and onBindViewHolder to set its margins, both worked
 * out in dp and converted to pixels by dp(), which truncates.
 */
package com.prirara.gre.helper;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 卡片轮播的条目尺寸：卡片宽为父控件宽减去两侧露出的邻卡和间距，首尾卡片加边距使其能居中
 */
public class BannerAdapterHelper {

    /**
     * 卡片间距，dp
     */
    private static final int PAGE_PADDING = 10;
    /**
     * 两侧邻卡露出的宽度，dp
     */
    private static final int SHOW_WIDTH = 20;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        // 首次布局时父控件可能还没有宽度，此时按屏幕宽算
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The item's layout params must already be RecyclerView.LayoutParams or the cast fails. At
        // density 3 with a 1080 px parent, dp(30) is 90, so the card is 900 px wide.
        lp.width = width - 2 * dp(itemView, PAGE_PADDING + SHOW_WIDTH);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, PAGE_PADDING);
        int edge = dp(itemView, PAGE_PADDING + SHOW_WIDTH);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Inner gaps are split as half a padding on each neighbour, giving 10 dp between cards;
        // the first and last cards get the full 30 dp edge so they can sit centred, and a single
        // card gets it on both sides.
        lp.leftMargin = position == 0 ? edge : padding / 2;
        lp.rightMargin = position == itemCount - 1 ? edge : padding / 2;
        itemView.setLayoutParams(lp);
    }

    private static int dp(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
