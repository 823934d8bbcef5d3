/*
 * Result listener for a PublishDynamicActivity LoadingDialog; onResult ignores both the cancel
 * flag and the bundle, so nothing follows the dialog's outcome.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishDynamicDialogCallback implements LoadingDialog.DialogResultListener {
    final PublishDynamicActivity activity;

    PublishDynamicDialogCallback(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
