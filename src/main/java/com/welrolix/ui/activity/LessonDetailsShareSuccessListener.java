/*
 * Receives the result of the share-success dialog that LessonDetailsShareSuccessTask opens;
 * onResult ignores the confirm flag and the bundle, so the dialog's outcome triggers nothing.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class LessonDetailsShareSuccessListener implements LoadingDialog.DialogResultListener {
    final LessonDetailsShareSuccessTask activity;

    LessonDetailsShareSuccessListener(LessonDetailsShareSuccessTask activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm, Bundle bundle) {

    }
}
