/*
 * Receives the result of a LoadingDialog shown by LiveActivity; onResult ignores both the confirm
 * flag and the bundle.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class LiveShareDialogListener implements LoadingDialog.DialogResultListener {
    final LiveActivity activity;

    LiveShareDialogListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm, Bundle bundle) {

    }
}
