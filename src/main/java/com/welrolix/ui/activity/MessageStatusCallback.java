package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

/**
 * Counts every send callback, success or error, against the activity's sendTotal. Only the
 * callback that brings the count up to sendTotal shows a result.
 */
class MessageStatusCallback implements EMCallBack {
    final LessonDetailsActivity activity;

    MessageStatusCallback(LessonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.pendingCount++;
        // The callback that brings the count to sendTotal runs the task: failure if any send
        // failed. If sendTotal is 0, the count never matches.
        if (activity.pendingCount == activity.sendTotal) {
            // The dialog work is posted to the UI thread because Android views may only be touched
            // there.
            activity.runOnUiThread(activity.shareFailed ? new LessonDetailsShareFailTask(this) : new LessonDetailsShareSuccessTask(this));
        }
    }

    @Override
    public void onError(int code, String error) {
        activity.shareFailed = true;
        activity.pendingCount++;
        if (activity.pendingCount == activity.sendTotal) {
            activity.runOnUiThread(new LessonDetailsShareFailTask(this));
        }
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
