/*
 * Dismisses whichever dialog the activity's loadingDialog field holds when this runs, not when the
 * runnable was created.
 */
package com.welrolix.ui.activity;

/**
 * Async dialog dismisser.
 */
class DismissDialogRunnable3 implements Runnable {
    final WebActivity activity;

    DismissDialogRunnable3(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
    }
}
