/*
 * Runnable that dismisses the LoadingDialog it was built with, so the dismissal can be handed to
 * anything that runs a Runnable, such as a Handler or runOnUiThread.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class DismissDialogTask implements Runnable {
    final RecordDetailActivity activity;
    final LoadingDialog dialog;

    DismissDialogTask(RecordDetailActivity recordDetailActivity, LoadingDialog loadingDialog) {
        this.activity = recordDetailActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
