/*
 * Wheel background that draws two 1dp lines in the border color, above and below the middle row.
 */
package com.prirara.gre.widget.wheel.graphics;

import android.graphics.Canvas;

import com.prirara.gre.widget.wheel.WheelView;

/**
 * Holo皮肤：背景色，中间一行上下各一条边线
 */
public class HoloDrawable extends WheelDrawable {

    private int mWheelSize;
    private int mItemH;

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style);
        mWheelSize = wheelSize;
        mItemH = itemH;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Same middle-row offset as the common skin: 48 px rows with wheelSize 3 give lines at 48
        // and 96 px.
        float top = mItemH * (mWheelSize / 2);
        mPaint.setColor(mStyle.holoBorderColor);
        mPaint.setStrokeWidth(dp());
        canvas.drawLine(0, top, mWidth, top, mPaint);
        canvas.drawLine(0, top + mItemH, mWidth, top + mItemH, mPaint);
    }
}
