/*
 * Dialog result listener for the topic comment screen. onResult has an empty body, so closing the
 * dialog triggers nothing.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class TopicCommentDialogListener implements LoadingDialog.DialogResultListener {
    final TopicCommentDetailsActivity activity;

    TopicCommentDialogListener(TopicCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isPositive, Bundle data) {
    }
}
