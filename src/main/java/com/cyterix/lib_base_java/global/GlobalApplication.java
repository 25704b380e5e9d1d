package com.cyterix.lib_base_java.global;

import android.app.Application;
import android.content.Context;

import com.cyterix.lib_base_java.util.ActivityManager;
import com.cyterix.lib_base_java.util.SharedPrefUtil;

/**
 * Base application: keeps the application context for the whole app and prepares the shared
 * preferences and the activity stack before anything else runs.
 */
public class GlobalApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPrefUtil.init(this);
        // Every activity is tracked here, so ActivityManager.exit() can finish them all.
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }

    public static Context getContext() {
        return context;
    }
}
