/*
 * After every send succeeds, closes the sending dialog, zeroes the counter and the target count,
 * and shows a "分享成功" LoadingDialog. shareFailed is already false on this path.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessRunnable3 implements Runnable {

    final ShareCallback2 parent;

    ShareSuccessRunnable3(ShareCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void run () {
        parent.activity.sendingDialog.dismiss();
        parent.activity.selectedCount = 0;
        parent.activity.chatType = 0;
        new LoadingDialog(parent.activity, null, "分享成功",
                null, new ShareSuccessDialogCallback(this),false, true).show();
    }
}
