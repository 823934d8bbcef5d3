package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

/**
 * After a share completes, dismisses the progress dialog, resets the recipient and sent counters
 * to zero, and shows a success dialog whose close does nothing more.
 */
class ShareSuccessRunnable implements Runnable {
    final ChatSendCallback owner;

    ShareSuccessRunnable(ChatSendCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.progressDialog.dismiss();
        owner.activity.recipientCount = 0;
        owner.activity.sentCount = 0;
        new LoadingDialog(owner.activity, null, "分享成功", null, new ShareSuccessCallback(this), false, true).show();
    }
}
