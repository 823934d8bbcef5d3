/*
 * Implements the dialog result listener with an empty onResult, so whichever choice closes the
 * dialog, nothing further happens and the bundle is discarded.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

/**
 * Ignores the result of the network error dialog.
 */
class NoOpDialogCallback implements LoadingDialog.DialogResultListener {
    final WebNetworkErrorListener parent;

    NoOpDialogCallback(WebNetworkErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean dialogResult, Bundle dataBundle) {

    }
}
