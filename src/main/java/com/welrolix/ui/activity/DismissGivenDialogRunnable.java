/*
 * Dismisses the exact LoadingDialog captured at construction, so later changes to activity fields
 * do not change which dialog closes when this runs.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

/**
 * Closes a given dialog window.
 */
class DismissGivenDialogRunnable implements Runnable {
    final WebActivity activity;
    final LoadingDialog dialog;

    DismissGivenDialogRunnable(WebActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
