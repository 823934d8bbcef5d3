/*
 * Receives the result of the failure dialog opened by LiveShareFailTask; onResult does nothing
 * with the confirm flag or the bundle.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class LiveShareFailListener implements LoadingDialog.DialogResultListener {
    final LiveShareFailTask activity;

    LiveShareFailListener(LiveShareFailTask activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm, Bundle bundle) {

    }
}
