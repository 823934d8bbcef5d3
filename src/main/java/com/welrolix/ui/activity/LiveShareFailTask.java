/*
 * Runs on the UI thread, posted by LiveShareCallback, once the final live share reports and at
 * least one send failed. It closes shareDialog, resets selectedCount, shareIndex and shareFailed
 * for the next batch, and shows the failure dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class LiveShareFailTask implements Runnable {
    final LiveShareCallback activity;

    LiveShareFailTask(LiveShareCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.shareDialog.dismiss();
        activity.activity.selectedCount = 0;
        activity.activity.shareIndex = 0;
        activity.activity.shareFailed = false;
        new LoadingDialog(activity.activity, null, "分享失败", null, new LiveShareFailListener(this), false, true).show();
    }
}
