/*
 * Runs on the UI thread after every send succeeds. It closes the progress dialog, zeroes
 * totalCount and sendCount, and shows a share-succeeded dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class TopicCommentShareSuccessRunnable implements Runnable {
    final TopicCommentEmCallback emCallback;

    TopicCommentShareSuccessRunnable(TopicCommentEmCallback emCallback) {
        this.emCallback = emCallback;
    }

    @Override
    public void run() {
        emCallback.activity.progressDialog.dismiss();
        emCallback.activity.totalCount = 0;
        // shareFailed is left alone: this runnable is only chosen while it is false.
        emCallback.activity.sendCount = 0;
        new LoadingDialog(emCallback.activity, null, "分享成功", null, new TopicCommentShareSuccessDialogListener(this), false, true).show();
    }
}
