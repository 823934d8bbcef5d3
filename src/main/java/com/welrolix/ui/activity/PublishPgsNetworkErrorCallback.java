/*
 * Result listener for the network error dialog shown by PublishPgsNetworkErrorTask; onResult
 * ignores the cancel flag and the bundle.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishPgsNetworkErrorCallback implements LoadingDialog.DialogResultListener {
    final PublishPgsNetworkErrorTask task;

    PublishPgsNetworkErrorCallback(PublishPgsNetworkErrorTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
