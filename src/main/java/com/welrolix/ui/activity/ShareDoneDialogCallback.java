/*
 * Result listener for the share-success dialog; onResult is empty, so the dialog's result triggers
 * nothing further.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareDoneDialogCallback implements LoadingDialog.DialogResultListener {
    final ShareDoneRunnable runnable;

    ShareDoneDialogCallback(ShareDoneRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean isLoading, Bundle data) {
    }
}
