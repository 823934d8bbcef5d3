/*
 * UI-thread task that runs when every ResultDetailEmCallback callback has succeeded: dismisses the
 * progress dialog, zeroes both counters and shows a share-succeeded dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class ResultDetailShareSuccessTask implements Runnable {
    final ResultDetailEmCallback parent;

    ResultDetailShareSuccessTask(ResultDetailEmCallback resultDetailEmCallback) {
        this.parent = resultDetailEmCallback;
    }

    @Override
    public void run() {
        this.parent.activity.progressDialog.dismiss();
        // shareFailed needs no reset here, because this task is only chosen while it is false.
        this.parent.activity.selectedCount = 0;
        this.parent.activity.count = 0;
        new LoadingDialog(this.parent.activity, null, "分享成功", null, new ResultDetailShareSuccessDialogListener(this), false, true).show();
    }
}
