/*
 * Receives the result of the share-failure dialog that LessonDetailsShareFailTask opens; onResult
 * does nothing, so closing or confirming that dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class LessonDetailsShareFailListener implements LoadingDialog.DialogResultListener {
    final LessonDetailsShareFailTask activity;

    LessonDetailsShareFailListener(LessonDetailsShareFailTask activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm, Bundle bundle) {

    }
}
