/*
 * Result listener for a LoadingDialog shown by PublishDynamicActivity. onResult reads neither the
 * cancel flag nor the bundle, so the dialog's outcome starts no further action.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishDynamicActivityCallback implements LoadingDialog.DialogResultListener {
    final PublishDynamicActivity activity;

    PublishDynamicActivityCallback(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
