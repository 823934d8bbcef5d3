/*
 * Plain click listener that starts PublishDynamicActivity's submission by calling submitDynamic;
 * the clicked view is not used.
 */
package com.welrolix.ui.activity;

import android.view.View;

class PublishDynamicOnClickListener implements View.OnClickListener {
    final PublishDynamicActivity activity;

    PublishDynamicOnClickListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitDynamic();
    }
}
