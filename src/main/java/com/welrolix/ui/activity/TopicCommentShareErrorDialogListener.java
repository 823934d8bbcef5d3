/*
 * Result listener for the share-failed dialog. onResult has an empty body, so dismissing the
 * dialog does nothing more.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class TopicCommentShareErrorDialogListener implements LoadingDialog.DialogResultListener {
    final TopicCommentShareErrorRunnable runnable;

    TopicCommentShareErrorDialogListener(TopicCommentShareErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean b, Bundle data) {

    }
}
