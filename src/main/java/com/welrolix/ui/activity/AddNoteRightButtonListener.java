/*
 * Handles the title bar's right button on the add-note image or video screen by calling the
 * launcher's static finishActivity; the stored activity is never used.
 */
package com.welrolix.ui.activity;

import android.view.View;

class AddNoteRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
    final ActivityAddNoteModifyImageOrVideoActivity activity;

    AddNoteRightButtonListener(ActivityAddNoteModifyImageOrVideoActivity activity) {
        this.activity = activity;
    }

    public void onRightButtonClick(View view) {
        com.solravia.android.extends_ui.activity.ActivityLauncher.finishActivity();
    }
}
