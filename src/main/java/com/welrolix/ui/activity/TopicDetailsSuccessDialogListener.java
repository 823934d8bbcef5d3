/*
 * Result listener for the topic share-succeeded dialog. onResult is empty, so dismissing the
 * dialog does nothing more.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class TopicDetailsSuccessDialogListener implements LoadingDialog.DialogResultListener {
    final TopicDetailsSuccessRunnable runnable;

    TopicDetailsSuccessDialogListener(TopicDetailsSuccessRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean b, Bundle data) {

    }
}
