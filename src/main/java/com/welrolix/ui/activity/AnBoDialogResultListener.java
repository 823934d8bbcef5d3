/*
 * Holds the detail activity and receives loading dialog results, but its onResult body is empty
 * and nothing changes on either outcome.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog.DialogResultListener;

class AnBoDialogResultListener implements DialogResultListener {
    final AnBoDetailActivity activity;

    AnBoDialogResultListener(AnBoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Bundle datas) {

    }
}
