/*
 * Dialog result callback tied to the detail activity; onResult takes no action, so neither the
 * success flag nor the bundle is used.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog.DialogResultListener;

class AnBoDialogResultHandler implements DialogResultListener {
    final AnBoDetailActivity activity;
    AnBoDialogResultHandler(AnBoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(boolean success, Bundle datas) {

    }
};
