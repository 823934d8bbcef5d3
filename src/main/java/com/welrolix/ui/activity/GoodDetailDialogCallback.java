/*
 * Result listener for a loading dialog on the product detail screen; onResult receives the outcome
 * and data but acts on neither.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class GoodDetailDialogCallback implements LoadingDialog.DialogResultListener {

    final GoodDetailActivity activity;

    GoodDetailDialogCallback(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, Bundle data) {
    }
}
