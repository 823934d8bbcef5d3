/*
 * Runs on the UI thread once a share batch ends with a failure. It closes the sending dialog,
 * resets the fragment's share counters and flag so the next batch starts from zero, then shows a
 * failure dialog.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.view.LoadingDialog;

class ShareFailRunnable implements Runnable{
    final MessageSendCallback parent;
     ShareFailRunnable(MessageSendCallback parent){
         this.parent=parent;
     }
    @Override
    public void run() {
        parent.fragment.progressDialog.dismiss();
        parent.fragment.totalCount = 0;
        parent.fragment.sentCount = 0;
        parent.fragment.shareFailed = false;
        new LoadingDialog(parent.fragment.getActivity(), null, "分享失败", null, new ShareFailCallback(this), false, true).show();
    }
}
