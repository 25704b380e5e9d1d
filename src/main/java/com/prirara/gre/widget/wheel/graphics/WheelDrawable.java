/*
 * Base wheel background: fills a fixed width and height with the style's background color, using a
 * paint that subclasses reuse for their own marks.
 */
package com.prirara.gre.widget.wheel.graphics;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.prirara.gre.widget.wheel.WheelView;

/**
 * 无皮肤：只铺背景色
 */
public class WheelDrawable extends Drawable {

    protected int mWidth;
    protected int mHeight;
    protected WheelView.WheelViewStyle mStyle;
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        mWidth = width;
        mHeight = height;
        mStyle = style;
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(mStyle.backgroundColor);
        // Draws to the size given at construction, not to the drawable's bounds, so a resized view
        // needs a new drawable.
        canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
    }

    /**
     * 1dp 对应的像素
     */
    protected static float dp() {
        // Uses the system density, for example 2 px per dp on a density-2 screen.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since the default background color is transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
