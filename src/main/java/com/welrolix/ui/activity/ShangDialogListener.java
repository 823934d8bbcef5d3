/*
 * Dialog result listener tied to ShangActivity; onResult ignores the confirmed flag and the
 * bundle, so no action follows.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShangDialogListener implements LoadingDialog.DialogResultListener {
    final ShangActivity activity;

    ShangDialogListener(ShangActivity shangActivity) {
        this.activity = shangActivity;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
    }
}
