/*
 * Result listener for the share-succeeded dialog; onResult receives the outcome and data but acts
 * on neither.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessDialogCallback implements LoadingDialog.DialogResultListener {

    final ShareSuccessRunnable3 parent;

    ShareSuccessDialogCallback(ShareSuccessRunnable3 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isSuccess, Bundle data) {
    }
}
