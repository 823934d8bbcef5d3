/*
 * Dialog result listener for the topic details screen. onResult has an empty body, so closing the
 * dialog triggers nothing.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class TopicDetailsDialogListener implements LoadingDialog.DialogResultListener {
    final TopicDetailsActivity activity;

    TopicDetailsDialogListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isPositive, Bundle data) {
    }
}
