/*
 * Runs on the UI thread, posted by LiveShareCallback, when the final live share reports and none
 * failed. It closes shareDialog, zeroes selectedCount and shareIndex for the next batch, and shows
 * the success dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class LiveShareSuccessTask implements Runnable {
    final LiveShareCallback activity;

    LiveShareSuccessTask(LiveShareCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.shareDialog.dismiss();
        activity.activity.selectedCount = 0;
        activity.activity.shareIndex = 0;
        new LoadingDialog(activity.activity, null, "分享成功", null, new LiveShareSuccessListener(this), false, true).show();
    }
}
