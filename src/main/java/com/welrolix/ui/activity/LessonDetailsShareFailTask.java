/*
 * Runs on the UI thread, posted by MessageStatusCallback, once the last lesson share has reported
 * and at least one send failed. It closes the sending dialog, clears both counters and the failure
 * flag so the next batch starts fresh, and then shows the failure dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class LessonDetailsShareFailTask implements Runnable {
    final MessageStatusCallback activity;

    LessonDetailsShareFailTask(MessageStatusCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.sendingDialog.dismiss();
        activity.activity.sendTotal = 0;
        activity.activity.pendingCount = 0;
        activity.activity.shareFailed = false;
        new LoadingDialog(activity.activity, null, "分享失败", null, new LessonDetailsShareFailListener(this), false, true).show();
    }
}
