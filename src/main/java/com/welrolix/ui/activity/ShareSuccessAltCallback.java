package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessAltCallback implements LoadingDialog.DialogResultListener {
    final ShareSuccessAltRunnable owner;

    ShareSuccessAltCallback(ShareSuccessAltRunnable owner) {
        this.owner = owner;
    }

    /**
     * The result is ignored, so closing the failure dialog does nothing more.
     */
    public void onResult(boolean success, Bundle extras) {

    }
}
