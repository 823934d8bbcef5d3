/*
 * Once registered as activity lifecycle callbacks, this class reacts only to destruction: it asks
 * ImageSizeRegistry to remove the image sizes recorded for that activity.
 */
package com.solravia.android.extends_ui.loader.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solravia.android.extends_ui.loader.ImageSizeRegistry;

/**
 * Activity销毁时清除它记录的图片尺寸
 */
public class LoaderLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The other five callbacks are left empty, so creating, starting, pausing or saving an
     * activity never touches the registry.
     */
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        ImageSizeRegistry.getInstance().removeImageSizes(activity);
    }
}
