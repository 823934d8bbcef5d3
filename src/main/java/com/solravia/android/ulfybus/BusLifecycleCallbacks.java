/*
 * Once registered as activity lifecycle callbacks, this class reacts only to destruction: it asks
 * BusRegistry to remove the registry kept for that activity.
 */
package com.solravia.android.ulfybus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity销毁时移除它的事件总线
 */
public class BusLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The other five callbacks are left empty, so only a destroyed activity changes BusRegistry.
     */
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        BusRegistry.getInstance().removeRegistry(activity);
    }
}
