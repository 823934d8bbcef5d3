/*
 * Implements the loading dialog's result callback while holding a ResultHost, and ignores every
 * result it receives.
 */
package com.welrolix.util;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ResultListenerAdapter implements LoadingDialog.DialogResultListener {

    final ResultHost host;

    ResultListenerAdapter(ResultHost host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean rs, Bundle data) {
    }
}
