package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

/**
 * Listener for the share-success dialog; onResult ignores the result and extras, so closing that
 * dialog has no further effect.
 */
class ShareSuccessCallback implements LoadingDialog.DialogResultListener {
    final ShareSuccessRunnable owner;

    ShareSuccessCallback(ShareSuccessRunnable owner) {
        this.owner = owner;
    }

    public void onResult(boolean success, Bundle extras) {

    }
}
