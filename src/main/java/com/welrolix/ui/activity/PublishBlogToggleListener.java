/*
 * Relays PublishBlogView's can-publish state to PublishWelrolixBlogActivity.updatePublishButton
 * each time it changes, so the publish button follows whether the form is ready.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.PublishBlogView;

class PublishBlogToggleListener implements PublishBlogView.OnCanPublishStateListener {
    final PublishWelrolixBlogActivity activity;

    PublishBlogToggleListener(PublishWelrolixBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCanPublishChanged(boolean canPublish) {
        activity.updatePublishButton(canPublish);
    }


}
