/*
 * Tracks activities from creation to destruction through the lifecycle callbacks, so exit can
 * finish them all at once. Only the created and destroyed callbacks change the list; the other
 * callbacks do nothing.
 */
package com.cyterix.lib_base_java.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities; GlobalApplication registers it for the activity callbacks.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager instance = new ActivityManager();
    /**
     * Holds activities in creation order: each is added in onActivityCreated and removed in
     * onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    /**
     * Finishes every live activity, which ends the app.
     */
    public void exit() {
        // Loops over a copy, so changes to the list cannot disturb the loop; removal happens
        // later, in onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
