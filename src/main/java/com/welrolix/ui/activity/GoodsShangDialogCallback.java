/*
 * Result listener for a loading dialog on the GoodsShang screen; onResult receives the outcome and
 * data but acts on neither.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class GoodsShangDialogCallback implements LoadingDialog.DialogResultListener {

    final GoodsShangActivity activity;

    GoodsShangDialogCallback(GoodsShangActivity activity) {this.activity = activity;}

    @Override
    public void onResult(boolean isSuccess, Bundle data) {
    }
}
