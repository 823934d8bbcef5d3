/*
 * Dialog result listener with an empty onResult: the button choice and the data bundle are both
 * dropped, so reporting a result has no effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

/**
 * No-Op dialog result listener.
 */
class WebDialogIgnoreCallback implements LoadingDialog.DialogResultListener {
    final WebActivity activity;

    WebDialogIgnoreCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean dialogResult, Bundle dataBundle) {

    }
}
