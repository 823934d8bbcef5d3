/*
 * EMCallBack that counts finished callbacks in RecordDetailActivity's pendingCount against
 * messageCount, treating success and error alike, and posts a result task to the UI thread when
 * the two are equal.
 */
package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

class RecordDetailEmCallback implements EMCallBack {
    final RecordDetailActivity activity;

    RecordDetailEmCallback(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        this.activity.pendingCount++;
        // Equality fires on the last callback only. If any send failed, it picks the failure
        // task.
        if (this.activity.pendingCount == this.activity.messageCount) {
            this.activity.runOnUiThread(this.activity.shareFailed ? new ShareFailTask(this) : new ShareSuccessTask(this));
        }
    }

    @Override
    public void onError(int code, String error) {
        // This is set before counting, so any failure wins: with messageCount 2, an error followed
        // by a success leaves shareFailed true when onSuccess reaches 2, which selects
        // ShareFailTask.
        this.activity.shareFailed = true;
        this.activity.pendingCount++;
        if (this.activity.pendingCount == this.activity.messageCount) {
            this.activity.runOnUiThread(new ShareFailTask(this));
        }
    }
}
