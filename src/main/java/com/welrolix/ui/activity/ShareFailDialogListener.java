/*
 * Result listener for the share-failed dialog of ShareFailTask; onResult ignores its arguments, so
 * closing the dialog does nothing more.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareFailDialogListener implements LoadingDialog.DialogResultListener {
    final ShareFailTask task;

    ShareFailDialogListener(ShareFailTask shareFailTask) {
        this.task = shareFailTask;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
    }
}
