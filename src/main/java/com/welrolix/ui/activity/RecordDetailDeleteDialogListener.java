/*
 * Dialog result listener tied to a RecordDetailActivity; onResult ignores both the confirmed flag
 * and the bundle, so neither choice triggers any action here.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class RecordDetailDeleteDialogListener implements LoadingDialog.DialogResultListener {
    final RecordDetailActivity activity;

    RecordDetailDeleteDialogListener(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
    }
}
