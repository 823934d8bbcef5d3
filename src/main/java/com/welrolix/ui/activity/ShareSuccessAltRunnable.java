package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

/**
 * Same steps as ShareSuccessRunnable: dismiss progress, reset both counters, then show the success
 * dialog.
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
        new LoadingDialog(owner.activity, null, "分享成功", null, new ShareSuccessAltCallback(this), false, true).show();
    }
}
