package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

/**
 * Dialog result listener whose onResult ignores both the success flag and the extras, so closing
 * the dialog triggers nothing further.
 */
class AnBoShangDialogCallback implements LoadingDialog.DialogResultListener {
    final AnBoShangActivity activity;

    AnBoShangDialogCallback(AnBoShangActivity activity) {
        this.activity = activity;
    }

    public void onResult(boolean success, Bundle extras) {

    }
}
