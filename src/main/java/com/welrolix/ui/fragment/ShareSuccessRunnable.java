/*
 * UI-thread end of a share batch whose last status was a success. It closes the progress dialog,
 * zeroes both counters for the next batch, and shows a success notice.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessRunnable implements Runnable{
    final MessageSendCallback parent;
    ShareSuccessRunnable(MessageSendCallback parent){
        this.parent=parent;
    }

    @Override
    public void run() {
        parent.fragment.progressDialog.dismiss();
        parent.fragment.totalCount = 0;
        parent.fragment.sentCount = 0;
        new LoadingDialog(parent.fragment.getActivity(), null, "分享成功", null, new ShareSuccessCallback(this), false, true).show();
    }
}
