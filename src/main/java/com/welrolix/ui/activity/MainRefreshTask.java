/*
 * Runnable that refreshes MainActivity's meFragment when run; it holds nothing but the activity
 * reference.
 */
package com.welrolix.ui.activity;

class MainRefreshTask implements Runnable {
    final MainActivity activity;

    MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.meFragment.refresh();
    }
}
