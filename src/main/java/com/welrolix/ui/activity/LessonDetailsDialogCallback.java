/*
 * Result listener for a loading dialog on the lesson details screen; onResult receives the outcome
 * and data but acts on neither.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class LessonDetailsDialogCallback implements LoadingDialog.DialogResultListener {

    final LessonDetailsActivity activity;

    LessonDetailsDialogCallback(LessonDetailsActivity activity) {this.activity = activity;}

    @Override
    public void onResult(boolean isSuccess, Bundle data) {
    }
}
