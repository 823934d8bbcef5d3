/*
 * Result listener for the share-succeeded dialog. onResult has an empty body, so dismissing the
 * dialog does nothing more.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class TopicCommentShareSuccessDialogListener implements LoadingDialog.DialogResultListener {
    final TopicCommentShareSuccessRunnable runnable;

    TopicCommentShareSuccessDialogListener(TopicCommentShareSuccessRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean b, Bundle data) {

    }
}
