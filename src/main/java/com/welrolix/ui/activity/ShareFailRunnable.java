package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

/**
 * Ends a share batch on the UI thread after any send failed.
 */
class ShareFailRunnable implements Runnable {
    final ShareCallbackCounter owner;

    ShareFailRunnable(ShareCallbackCounter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.loadingDialog.dismiss();
        // Both counters reset to zero so the next share batch counts from the start.
        owner.owner.sentCount = 0;
        owner.owner.totalCount = 0;
        owner.owner.shareFailed = false;
        new LoadingDialog(owner.owner, null, "分享失败", null, new ShareFailDialogCallback(this), false, true).show();
    }
}
