/*
 * Result listener for the share-succeeded dialog shown by ResultDetailShareSuccessTask; onResult
 * ignores the flag and the bundle, so closing the dialog does nothing more.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ResultDetailShareSuccessDialogListener implements LoadingDialog.DialogResultListener {
    final ResultDetailShareSuccessTask parent;

    ResultDetailShareSuccessDialogListener(ResultDetailShareSuccessTask resultDetailShareSuccessTask) {
        this.parent = resultDetailShareSuccessTask;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
    }
}
