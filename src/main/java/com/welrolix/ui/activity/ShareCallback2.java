/*
 * Counts finished sends of a shared good, using the activity's chatType as the counter. When the
 * count reaches selectedCount, it posts the error runnable if any send failed, or else the success
 * runnable, to the UI thread. For example, with 3 targets and one error, the third callback
 * reports failure.
 */
package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

class ShareCallback2 implements EMCallBack {

    final GoodDetailActivity activity;

    ShareCallback2(GoodDetailActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess() {
        activity.chatType++;
        if (activity.chatType == activity.selectedCount) {
            activity.runOnUiThread(activity.shareFailed ? new ShareErrorRunnable(this) : new ShareSuccessRunnable3(this));
        }
    }

    @Override
    public void onError(int i, String s) {
        activity.shareFailed = true;
        activity.chatType++;
        if (activity.chatType == activity.selectedCount) {
            activity.runOnUiThread(new ShareErrorRunnable(this));
        }
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
