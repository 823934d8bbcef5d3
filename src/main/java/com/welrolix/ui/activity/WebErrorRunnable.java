/*
 * Runs on the UI thread after the last web share send finishes with at least one failure.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class WebErrorRunnable implements Runnable {
    final WebImCallback owner;

    WebErrorRunnable(WebImCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Closes the loading dialog and zeroes both counters, and clears shareFailed, so the next
        // share counts from zero.
        owner.activity.loadingDialog.dismiss();
        owner.activity.shareCount = 0;
        owner.activity.counter = 0;
        owner.activity.shareFailed = false;
        new LoadingDialog(owner.activity, null, "分享失败", null, new WebErrorDialogListener(this), false, true).show();
    }
}
