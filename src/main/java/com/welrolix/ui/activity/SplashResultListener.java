/*
 * Leaves the splash screen for MainActivity once the load ends. Success and failure take the same
 * path, so a failed load still moves the user on.
 */
package com.welrolix.ui.activity;

import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;

class SplashResultListener extends ResultCallback {
    final SplashActivity activity;

    SplashResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resultData) {
        ActivityLauncher.startActivity(MainActivity.class, 4);
    }

    @Override
    public void onFailure(Object resultData) {
        ActivityLauncher.startActivity(MainActivity.class, 4);
    }
}
