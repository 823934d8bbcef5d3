/*
 * Result listener for the share-failed dialog shown by ResultDetailShareFailTask; onResult ignores
 * the flag and the bundle, so closing that dialog triggers nothing further.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ResultDetailShareFailDialogListener implements LoadingDialog.DialogResultListener {
    final ResultDetailShareFailTask parent;

    ResultDetailShareFailDialogListener(ResultDetailShareFailTask resultDetailShareFailTask) {
        this.parent = resultDetailShareFailTask;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
    }
}
