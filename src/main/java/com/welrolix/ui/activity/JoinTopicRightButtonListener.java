/*
 * Submits the activity's topic view when the title's right button is tapped; if no topic view is
 * set, the tap is ignored.
 */
package com.welrolix.ui.activity;

import android.view.View;

class JoinTopicRightButtonListener implements TitleRightButtonActivity.RightButtonListener {

    final JoinTopicActivity activity;

    JoinTopicRightButtonListener(JoinTopicActivity activity) {this.activity = activity;}

    @Override
    public void onRightButtonClick(View v) {
        if (activity.topicView != null) {
            activity.topicView.submit();
        }
    }
}
