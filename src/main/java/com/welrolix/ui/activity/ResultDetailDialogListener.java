/*
 * Dialog result listener tied to ResultDetailActivity; onResult ignores the confirmed flag and the
 * bundle, so no action follows from the dialog's outcome here.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ResultDetailDialogListener implements LoadingDialog.DialogResultListener {
    final ResultDetailActivity activity;

    ResultDetailDialogListener(ResultDetailActivity resultDetailActivity) {
        this.activity = resultDetailActivity;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
    }
}
