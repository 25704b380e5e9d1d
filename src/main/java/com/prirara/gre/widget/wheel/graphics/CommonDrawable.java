/*
 * Wheel background that adds a translucent band with a 1dp border over the middle row.
 */
package com.prirara.gre.widget.wheel.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.prirara.gre.widget.wheel.WheelView;

/**
 * 普通皮肤：背景色，中间一行加浅色底和边框
 */
public class CommonDrawable extends WheelDrawable {

    private int mWheelSize;
    private int mItemH;

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style);
        mWheelSize = wheelSize;
        mItemH = itemH;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Integer division picks the middle row: 48 px rows with wheelSize 5 place the band from
        // 96 to 144 px.
        float top = mItemH * (mWheelSize / 2);
        mPaint.setColor(0x11000000);
        canvas.drawRect(0, top, mWidth, top + mItemH, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp());
        mPaint.setColor(mStyle.holoBorderColor);
        canvas.drawRect(0, top, mWidth, top + mItemH, mPaint);
        // Restores the fill style, because the base draw fills with this same paint on the next
        // pass.
        mPaint.setStyle(Paint.Style.FILL);
    }
}
