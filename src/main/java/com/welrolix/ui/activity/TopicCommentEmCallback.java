package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

/**
 * Counts every send, failed or not. The callback that reaches totalCount runs the result: failure
 * if any send failed. For example, with a total of 3 and error last, the error runnable runs.
 */
class TopicCommentEmCallback implements EMCallBack {
    final TopicCommentDetailsActivity activity;

    TopicCommentEmCallback(TopicCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.sendCount ++;
        if (activity.sendCount == activity.totalCount) {
            // Callbacks may arrive off the UI thread, so the dialog work is posted with
            // runOnUiThread.
            activity.runOnUiThread(activity.shareFailed ? new TopicCommentShareErrorRunnable(this) : new TopicCommentShareSuccessRunnable(this));
        }
    }

    @Override
    public void onError(int i, String s) {
        activity.shareFailed = true;
        activity.sendCount ++;
        if (activity.sendCount == activity.totalCount) {
            activity.runOnUiThread(new TopicCommentShareErrorRunnable(this));
        }
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
