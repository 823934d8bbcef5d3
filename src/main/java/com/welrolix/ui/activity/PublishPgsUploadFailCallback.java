/*
 * Result listener for the store image upload failure dialog; onResult ignores the cancel flag and
 * the bundle.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishPgsUploadFailCallback implements LoadingDialog.DialogResultListener {
    final PublishPgsUploadTask task;

    PublishPgsUploadFailCallback(PublishPgsUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
