/*
 * Keeps two toasts in a single instance, one at the default position and one centred, each made on
 * first use.
 */
package com.cyterix.lib_base_java.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Reuses one Toast per position, so a new message replaces the one on screen. Call on the main
 * thread.
 */
public class ToastUtil {

    private static final ToastUtil instance = new ToastUtil();
    private Toast normalToast;
    private Toast centerToast;

    public static ToastUtil getInstance() {
        return instance;
    }

    public void showNormal(Context context, String msg) {
        if (normalToast == null) {
            // Only the application context is stored, so the cached toast holds no activity; the
            // context from the first call is the one kept.
            normalToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Later calls reuse the toast, so the LENGTH_SHORT duration from the first makeText
            // stays.
            normalToast.setText(msg);
        }
        normalToast.show();
    }

    public void showCenter(Context context, String msg) {
        if (centerToast == null) {
            centerToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            // Gravity is set once, at creation, and applies to every later show.
            centerToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            centerToast.setText(msg);
        }
        centerToast.show();
    }
}
