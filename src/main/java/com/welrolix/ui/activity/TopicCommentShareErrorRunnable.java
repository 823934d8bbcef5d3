/*
 * Runs on the UI thread once the last send finishes and at least one failed. It closes the
 * progress dialog and resets both counters and the failure flag for the next share. Then it shows
 * a share-failed dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class TopicCommentShareErrorRunnable implements Runnable {
    final TopicCommentEmCallback emCallback;

    TopicCommentShareErrorRunnable(TopicCommentEmCallback emCallback) {
        this.emCallback = emCallback;
    }

    @Override
    public void run() {
        emCallback.activity.progressDialog.dismiss();
        emCallback.activity.totalCount = 0;
        emCallback.activity.sendCount = 0;
        emCallback.activity.shareFailed = false;
        new LoadingDialog(emCallback.activity, null, "分享失败", null, new TopicCommentShareErrorDialogListener(this), false, true).show();
    }
}
