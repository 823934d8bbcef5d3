/*
 * UI-thread end of a failed RecordDetailEmCallback round: dismisses sendingDialog, zeroes
 * messageCount and pendingCount, clears shareFailed so the next share counts from scratch, and
 * shows a share-failed dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class ShareFailTask implements Runnable {
    final RecordDetailEmCallback parent;

    ShareFailTask(RecordDetailEmCallback recordDetailEmCallback) {
        this.parent = recordDetailEmCallback;
    }

    @Override
    public void run() {
        this.parent.activity.sendingDialog.dismiss();
        this.parent.activity.messageCount = 0;
        this.parent.activity.pendingCount = 0;
        this.parent.activity.shareFailed = false;
        new LoadingDialog(this.parent.activity, null, "分享失败", null, new ShareFailDialogListener(this), false, true).show();
    }
}
