/*
 * Result listener for a PublishResultActivity LoadingDialog; onResult ignores the cancel flag and
 * the bundle.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishResultDialogCallback implements LoadingDialog.DialogResultListener {
    final PublishResultActivity activity;

    PublishResultDialogCallback(PublishResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
