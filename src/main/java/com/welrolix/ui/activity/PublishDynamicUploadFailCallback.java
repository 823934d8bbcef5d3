/*
 * Result listener for the picture-upload failure dialog; onResult ignores the cancel flag and the
 * bundle, so dismissing that dialog does nothing more.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishDynamicUploadFailCallback implements LoadingDialog.DialogResultListener {
    final PublishDynamicUploadFailTask failTask;

    PublishDynamicUploadFailCallback(PublishDynamicUploadFailTask failTask) {
        this.failTask = failTask;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
