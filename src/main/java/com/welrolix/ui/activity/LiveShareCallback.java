package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

/**
 * Counts share callbacks, success or error, against selectedCount. The callback that brings the
 * count up to selectedCount posts the result.
 */
class LiveShareCallback implements EMCallBack {
    final LiveActivity activity;

    LiveShareCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.shareIndex++;
        // Whichever callback brings the count to selectedCount reports the result: failure if any
        // send failed. If selectedCount is 0, the count never matches.
        if (activity.shareIndex == activity.selectedCount) {
            activity.runOnUiThread(activity.shareFailed ? new LiveShareFailTask(this) : new LiveShareSuccessTask(this));
        }
    }

    @Override
    public void onError(int code, String error) {
        activity.shareFailed = true;
        activity.shareIndex++;
        if (activity.shareIndex == activity.selectedCount) {
            activity.runOnUiThread(new LiveShareFailTask(this));
        }
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
