/*
 * Listener for the share-success dialog, kept with its ShareSuccessRunnable; the user's answer is
 * not acted on.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessCallback implements LoadingDialog.DialogResultListener {
    final ShareSuccessRunnable parent;
    ShareSuccessCallback(ShareSuccessRunnable parent){
        this.parent=parent;
    }
    @Override
    public void onResult(boolean yes, Bundle data) {

    }
}
