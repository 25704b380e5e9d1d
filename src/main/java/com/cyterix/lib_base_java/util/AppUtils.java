/*
 * Lazily created singleton holding the application context, taken from GlobalApplication on first
 * request. getInstance creates it under a class lock, so concurrent first calls share one
 * instance.
 */
package com.cyterix.lib_base_java.util;

import android.content.Context;

import com.cyterix.lib_base_java.global.GlobalApplication;

public class AppUtils {

    private final Context context;

    private AppUtils() {
        context = GlobalApplication.getContext();
    }

    private static AppUtils instance;
    public static AppUtils getInstance() {
        synchronized (AppUtils.class) {
            if (instance == null) {
                instance = new AppUtils();
            }
        }
        return instance;
    }
    public  Context getContext() {
        return context;
    }
}
