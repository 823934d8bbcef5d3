/*
 * Listener for the sending-progress dialog; it keeps the fragment and does not act on the result.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class SendDialogCallback implements LoadingDialog.DialogResultListener {
    final WebViewFragment fragment;
    SendDialogCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult(boolean yes, Bundle data) {

    }
}
