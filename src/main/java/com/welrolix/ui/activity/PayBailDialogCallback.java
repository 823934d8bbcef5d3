/*
 * Receives the positive or negative outcome of a LoadingDialog raised by PayBailActivity; onResult
 * ignores both the choice and its Bundle.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PayBailDialogCallback implements LoadingDialog.DialogResultListener {
    final PayBailActivity activity;

    PayBailDialogCallback(PayBailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isPositive, Bundle args) {

    }
}
