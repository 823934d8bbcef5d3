package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

/**
 * Counts completed share sends. The batch finishes when the count reaches the number sent.
 */
class ShareCallbackCounter implements EMCallBack {
    final OrderDetailsActivity owner;

    ShareCallbackCounter(OrderDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // Success and error both count toward completion. With sentCount 3, the third callback of
        // either kind ends the batch, as a failure if any send failed.
        owner.totalCount++;
        if (owner.totalCount==owner.sentCount){
            // The callback may come from another thread, so dialog work is posted to the UI
            // thread.
            owner.runOnUiThread(owner.shareFailed ? new ShareFailRunnable(this) : new ShareDoneRunnable(this));
        }
    }

    @Override
    public void onError(int code, String error) {
        owner.shareFailed = true;
        owner.totalCount++;
        if (owner.totalCount==owner.sentCount){
            owner.runOnUiThread(new ShareFailRunnable(this));
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
