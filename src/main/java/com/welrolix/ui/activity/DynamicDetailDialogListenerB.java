/*
 * Second dialog result listener for DynamicDetailActivity; it also ignores confirm and cancel, so
 * dismissing that dialog has no follow-up.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class DynamicDetailDialogListenerB implements LoadingDialog.DialogResultListener {
    final DynamicDetailActivity activity;
    DynamicDetailDialogListenerB(DynamicDetailActivity activity) { this.activity = activity; }

    @Override
    public void onResult(boolean isConfirm, Bundle arg) { }
}
