/*
 * Result listener for a PublishPgsActivity LoadingDialog; onResult ignores the cancel flag and the
 * bundle entirely.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishPgsDialogCallback implements LoadingDialog.DialogResultListener {
    final PublishPgsActivity activity;

    PublishPgsDialogCallback(PublishPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
