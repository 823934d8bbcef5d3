/*
 * Mirrors the form view's enabled state onto the title bar's right-hand text, so that control is
 * enabled exactly when the form reports itself enabled.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.FormView;

class AddLessonEnableListener implements FormView.FormViewListener {

    final AddLessonActivity activity;

    AddLessonEnableListener(AddLessonActivity activity) {this.activity = activity;}

    @Override
    public void onEnabledChanged(boolean isEnabled) {
        activity.rightText.setEnabled(isEnabled);
    }
}
