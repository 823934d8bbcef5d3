/*
 * Runnable that starts MainActivity through ActivityLauncher when run, passing the same argument 4
 * that SplashResultListener uses.
 */
package com.welrolix.ui.activity;

import com.solravia.android.extends_ui.activity.ActivityLauncher;

class SplashNavigateRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityLauncher.startActivity(MainActivity.class, 4);
    }
}
