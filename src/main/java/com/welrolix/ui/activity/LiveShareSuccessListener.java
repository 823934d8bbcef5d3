/*
 * Receives the result of the success dialog opened by LiveShareSuccessTask; onResult ignores its
 * arguments, so dismissing that dialog triggers nothing.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class LiveShareSuccessListener implements LoadingDialog.DialogResultListener {
    final LiveShareSuccessTask activity;

    LiveShareSuccessListener(LiveShareSuccessTask activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm, Bundle bundle) {

    }
}
