package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

/**
 * Runs when a send of the share failed: dismiss progress, reset both counters and the failure, then
 * show the failure dialog.
 */
class ShareSuccessAltRunnable implements Runnable {
    final ChatSendCallback owner;

    ShareSuccessAltRunnable(ChatSendCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.progressDialog.dismiss();
        owner.activity.recipientCount = 0;
        owner.activity.sentCount = 0;
        owner.activity.shareFailed = false;
        new LoadingDialog(owner.activity, null, "分享失败", null, new ShareSuccessAltCallback(this), false, true).show();
    }
}
