/*
 * Result listener for a PublishPgsActivity LoadingDialog whose onResult has an empty body, so the
 * dialog's outcome is discarded.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishPgsDialogNoopCallback implements LoadingDialog.DialogResultListener {
    final PublishPgsActivity activity;

    PublishPgsDialogNoopCallback(PublishPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {

    }
}
