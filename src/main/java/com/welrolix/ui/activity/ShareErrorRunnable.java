/*
 * After a failed share, closes the sending dialog and resets the counter, the target count and the
 * failure flag for the next share, then shows a "分享失败" LoadingDialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class ShareErrorRunnable implements Runnable {

    final ShareCallback2 parent;

    ShareErrorRunnable(ShareCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void run () {
        parent.activity.sendingDialog.dismiss();
        parent.activity.selectedCount = 0;
        parent.activity.chatType = 0;
        parent.activity.shareFailed = false;
        new LoadingDialog(parent.activity, null, "分享失败",
                null, new ShareErrorDialogCallback(this),false, true).show();
    }
}
