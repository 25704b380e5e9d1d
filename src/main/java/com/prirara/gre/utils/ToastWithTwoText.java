/*
 * Shows a short centered toast with a title line and an explanation line, inflating a fresh view
 * and Toast on every call.
 */
package com.prirara.gre.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.gre.R;

/**
 * 两行文字的居中Toast：第一行标题，第二行说明
 */
public class ToastWithTwoText {

    private Context mContext;

    private ToastWithTwoText(Context context) {
        // Keeps only the application context, so the instance holds no reference to an Activity
        // passed in.
        mContext = context.getApplicationContext();
    }

    public static ToastWithTwoText createToastConfig(Context context) {
        return new ToastWithTwoText(context);
    }

    public void ToastShow(String first, String second) {
        // Inflated without a parent, so layout parameters on the layout's root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_two_text, null);
        ((TextView) view.findViewById(R.id.toast_first_tv)).setText(first);
        ((TextView) view.findViewById(R.id.toast_second_tv)).setText(second);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
