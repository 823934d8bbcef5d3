/*
 * Result listener for a PublishResultActivity LoadingDialog whose onResult is empty, so the
 * dialog's outcome is discarded.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishResultDialogNoopCallback implements LoadingDialog.DialogResultListener {

    final PublishResultActivity activity;

    PublishResultDialogNoopCallback(PublishResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
