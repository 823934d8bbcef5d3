/*
 * UI-thread end of a RecordDetailEmCallback round in which every callback succeeded: dismisses
 * sendingDialog, zeroes messageCount and pendingCount, and shows a share-succeeded dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessTask implements Runnable {
    final RecordDetailEmCallback parent;

    ShareSuccessTask(RecordDetailEmCallback recordDetailEmCallback) {
        this.parent = recordDetailEmCallback;
    }

    @Override
    public void run() {
        this.parent.activity.sendingDialog.dismiss();
        this.parent.activity.messageCount = 0;
        // shareFailed is already false here, because this task is only chosen while it is false.
        this.parent.activity.pendingCount = 0;
        new LoadingDialog(this.parent.activity, null, "分享成功", null, new ShareSuccessDialogListener2(this), false, true).show();
    }
}
