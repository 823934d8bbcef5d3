package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

/**
 * Counts finished sends against selectedCount. Success and error both count, and the last callback
 * runs the task: failure if any send failed.
 */
class ResultDetailEmCallback implements EMCallBack {
    final ResultDetailActivity activity;

    ResultDetailEmCallback(ResultDetailActivity resultDetailActivity) {
        this.activity = resultDetailActivity;
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        this.activity.count++;
        if (this.activity.count == this.activity.selectedCount) {
            this.activity.runOnUiThread(this.activity.shareFailed ? new ResultDetailShareFailTask(this) : new ResultDetailShareSuccessTask(this));
        }
    }

    @Override
    public void onError(int code, String error) {
        this.activity.shareFailed = true;
        this.activity.count++;
        if (this.activity.count == this.activity.selectedCount) {
            this.activity.runOnUiThread(new ResultDetailShareFailTask(this));
        }
    }
}
