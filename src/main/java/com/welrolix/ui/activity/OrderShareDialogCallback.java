/*
 * Dialog result listener for the order details screen; onResult is empty, so the dialog's result
 * triggers nothing further.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class OrderShareDialogCallback implements LoadingDialog.DialogResultListener {
    final OrderDetailsActivity activity;

    OrderShareDialogCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLoading, Bundle data) {
    }
}
