/*
 * Turns a tap on the title bar's right button into a submit of the activity's lesson view; the
 * tapped view itself is not used.
 */
package com.welrolix.ui.activity;

import android.view.View;

class AddLessonRightButtonListener implements TitleRightButtonActivity.RightButtonListener {

    final AddLessonActivity activity;

    AddLessonRightButtonListener(AddLessonActivity activity) {this.activity = activity;}

    @Override
    public void onRightButtonClick(View v) {
        activity.lessonView.submit();
    }
}
