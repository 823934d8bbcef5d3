/*
 * Result listener held by a PublishDynamicErrorTask; onResult ignores the cancel flag and the
 * bundle, so the dialog's outcome leads to nothing further.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PublishDynamicHostCallback implements LoadingDialog.DialogResultListener {
    final PublishDynamicErrorTask host;

    PublishDynamicHostCallback(PublishDynamicErrorTask host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean cancel, Bundle result) {
    }
}
