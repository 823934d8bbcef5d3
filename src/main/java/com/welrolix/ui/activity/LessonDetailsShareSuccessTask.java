/*
 * Runs on the UI thread, posted by MessageStatusCallback, when the last lesson share reports and
 * none failed. It closes the sending dialog, zeroes sendTotal and pendingCount for the next batch,
 * and shows the success dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class LessonDetailsShareSuccessTask implements Runnable {
    final MessageStatusCallback activity;

    LessonDetailsShareSuccessTask(MessageStatusCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.sendingDialog.dismiss();
        activity.activity.sendTotal = 0;
        activity.activity.pendingCount = 0;
        new LoadingDialog(activity.activity, null, "分享成功", null, new LessonDetailsShareSuccessListener(this), false, true).show();
    }
}
