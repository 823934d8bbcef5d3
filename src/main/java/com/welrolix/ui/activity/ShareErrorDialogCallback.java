/*
 * Result listener for the share-failed dialog; onResult receives the outcome and data but acts on
 * neither.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareErrorDialogCallback implements LoadingDialog.DialogResultListener {

    final ShareErrorRunnable parent;

    ShareErrorDialogCallback(ShareErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isSuccess, Bundle data) {
    }
}
