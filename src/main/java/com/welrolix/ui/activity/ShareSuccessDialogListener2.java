/*
 * Result listener for the share-succeeded dialog of ShareSuccessTask; onResult ignores its
 * arguments, so closing the dialog does nothing more.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessDialogListener2 implements LoadingDialog.DialogResultListener {
    final ShareSuccessTask task;

    ShareSuccessDialogListener2(ShareSuccessTask shareSuccessTask) {
        this.task = shareSuccessTask;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
    }
}
