/*
 * Builds the wheel's background drawable for the given skin. The Common and Holo skins get their
 * own drawables, which also use the wheel size and item height. Any other skin gets a plain
 * WheelDrawable made from width, height and style only.
 */
package com.prirara.gre.widget.wheel.graphics;

import android.graphics.drawable.Drawable;

import com.prirara.gre.widget.wheel.WheelView;

/**
 * DrawableFactory操作类
 */
public class DrawableFactory {

    /**
     * 按皮肤创建背景Drawable
     */
    public static Drawable createDrawable(WheelView.Skin skin, int w, int h, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        if (skin.equals(WheelView.Skin.Common)) {
            return new CommonDrawable(w, h, style, wheelSize,  itemH);
        } else if (skin.equals(WheelView.Skin.Holo)) {
            return new HoloDrawable(w, h, style, wheelSize,  itemH);
        } else {
            return new WheelDrawable(w, h, style);
        }
    }
}
