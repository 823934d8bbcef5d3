package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

/**
 * Counts every send, failed or not. The callback that reaches totalCount picks the result: failure
 * if any send failed. For example, with a total of 2 and no failure, the success runnable runs.
 */
class TopicDetailsEmCallback implements EMCallBack {
    final TopicDetailsActivity activity;

    TopicDetailsEmCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.sendCount ++;
        if (activity.sendCount == activity.totalCount) {
            // Callbacks may arrive off the UI thread, so the work is posted with runOnUiThread.
            activity.runOnUiThread(activity.shareFailed ? new TopicDetailsErrorRunnable(this) : new TopicDetailsSuccessRunnable(this));
        }
    }

    @Override
    public void onError(int i, String s) {
        activity.shareFailed = true;
        activity.sendCount ++;
        if (activity.sendCount == activity.totalCount) {
            activity.runOnUiThread(new TopicDetailsErrorRunnable(this));
        }
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
