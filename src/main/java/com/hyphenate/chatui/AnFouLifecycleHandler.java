/*
 * Keeps one static list of the app's activities that have been created and not yet destroyed, once
 * this handler is registered as lifecycle callbacks. onActivityCreated adds to the list,
 * onActivityDestroyed removes from it, and isOnlyCurrentActivity reads it. Every access locks the
 * list itself.
 */
package com.hyphenate.chatui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open screens (registered on the Application with
 * registerActivityLifecycleCallbacks), so that a screen opened on its own (from a notification)
 * can tell that nothing lies under it.
 */
public class AnFouLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Kept in creation order; an activity stays listed from onActivityCreated until
     * onActivityDestroyed, so stopped and paused screens still count.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<Activity>();

    /** True when activity is the only open screen of the app. */
    public static boolean isOnlyCurrentActivity(Activity activity) {
        synchronized (ACTIVITIES) {
            // Both tests are needed: a size of 1 alone would also match when the one listed screen
            // is a different activity.
            return ACTIVITIES.size() == 1 && ACTIVITIES.get(0) == activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
        }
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
