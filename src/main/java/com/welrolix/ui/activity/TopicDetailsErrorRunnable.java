/*
 * Runs on the UI thread once the last send finishes and at least one failed. It closes the
 * progress dialog, resets both counters and the failure flag for the next share, and shows a
 * share-failed dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class TopicDetailsErrorRunnable implements Runnable {
    final TopicDetailsEmCallback emCallback;

    TopicDetailsErrorRunnable(TopicDetailsEmCallback emCallback) {
        this.emCallback = emCallback;
    }

    @Override
    public void run() {
        emCallback.activity.progressDialog.dismiss();
        emCallback.activity.totalCount = 0;
        emCallback.activity.sendCount = 0;
        emCallback.activity.shareFailed = false;
        new LoadingDialog(emCallback.activity, null, "分享失败", null, new TopicDetailsErrorDialogListener(this), false, true).show();
    }
}
