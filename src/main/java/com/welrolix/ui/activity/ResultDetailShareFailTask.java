/*
 * Runs on the UI thread when the last ResultDetailEmCallback callback arrives with a failure:
 * dismisses the progress dialog, zeroes selectedCount and count, clears shareFailed so the next
 * share starts fresh, and shows a share-failed dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class ResultDetailShareFailTask implements Runnable {
    final ResultDetailEmCallback parent;

    ResultDetailShareFailTask(ResultDetailEmCallback resultDetailEmCallback) {
        this.parent = resultDetailEmCallback;
    }

    @Override
    public void run() {
        this.parent.activity.progressDialog.dismiss();
        this.parent.activity.selectedCount = 0;
        this.parent.activity.count = 0;
        this.parent.activity.shareFailed = false;
        new LoadingDialog(this.parent.activity, null, "分享失败", null, new ResultDetailShareFailDialogListener(this), false, true).show();
    }
}
