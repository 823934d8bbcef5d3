/*
 * Runnable that dismisses the given loading dialog when run; it changes nothing on the
 * DynamicDetailActivity it holds.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class DismissDialogRunnable2 implements Runnable {
    final LoadingDialog dialog;
    final DynamicDetailActivity activity;
    DismissDialogRunnable2(DynamicDetailActivity activity, LoadingDialog dialog) { this.activity = activity; this.dialog = dialog; }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
