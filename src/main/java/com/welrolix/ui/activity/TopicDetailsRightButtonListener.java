/*
 * Opens the topic list screen through ActivityLauncher when the right title button on topic
 * details is pressed. No extras are passed.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.solravia.android.extends_ui.activity.ActivityLauncher;

class TopicDetailsRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
    final TopicDetailsActivity activity;

    TopicDetailsRightButtonListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightButtonClick(View view) {
        ActivityLauncher.startActivity(TopicListActivity.class);
    }
}
