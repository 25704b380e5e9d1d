package com.prirara.gre.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 滚轮的一行：可选的图标加文字，居中
 */
public class WheelItem extends LinearLayout {

    private ImageView mImage;
    private TextView mText;

    public WheelItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mImage = new ImageView(context);
        mImage.setVisibility(View.GONE);
        // The same 10dp value, used as right padding, spaces the icon from the text.
        mImage.setPadding(0, 0, padding, 0);
        addView(mImage);
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mText.setTextColor(Color.BLACK);
        mText.setSingleLine();
        addView(mText);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public void setImage(int resId) {
        // A resource id of 0 hides the icon with GONE, so rows without icons reserve no space for
        // one.
        mImage.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        mImage.setImageResource(resId);
    }
}
