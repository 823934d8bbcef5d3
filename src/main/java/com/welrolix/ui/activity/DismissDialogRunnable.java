/*
 * Dismisses the LoadingDialog it was built with when run, so a dialog can be closed from a posted
 * or delayed task.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class DismissDialogRunnable implements Runnable {
    final AnBoDetailActivity activity;
    final LoadingDialog dialog;

    DismissDialogRunnable(AnBoDetailActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
