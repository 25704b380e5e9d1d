/*
 * Builds one custom-layout toast at construction and shows it for a chosen number of milliseconds,
 * ending it with a cancel posted to the main thread. The constructor fixes the view, text and
 * position; show can be called again on the same instance.
 */
package com.prirara.gre.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义布局的Toast，可指定显示时长（毫秒）
 */
public class ToastUtils {

    private Toast mToast;
    /**
     * Bound to the main looper, so the posted cancel runs on the UI thread whichever thread calls
     * show.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param layoutId   Toast布局
     * @param textViewId 布局中显示文字的TextView
     * @param gravity    显示位置，0 为系统默认
     * @param yOffset    纵向偏移，dp
     * @param msg        文字
     * @param root       布局的父控件，可为null
     */
    public ToastUtils(Context context, int layoutId, int textViewId, int gravity, int yOffset, String msg, ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(layoutId, root);
        ((TextView) view.findViewById(textViewId)).setText(msg);
        mToast = new Toast(context.getApplicationContext());
        mToast.setView(view);
        if (gravity != 0) {
            mToast.setGravity(gravity, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, yOffset, context.getResources().getDisplayMetrics()));
        }
    }

    public void show(int duration) {
        // Example: show(1500) picks LENGTH_SHORT and the cancel posted below hides the toast at
        // 1500 ms; anything above 2000 ms picks LENGTH_LONG.
        mToast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mToast.cancel();
            }
        }, duration);
    }
}
