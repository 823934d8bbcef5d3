/*
 * Makes the right title button of PublishWelrolixBlogActivity publish the blog form; the click
 * only calls blogFormView.publish and ignores the button view.
 */
package com.welrolix.ui.activity;

import android.view.View;

class PublishBlogRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
    final PublishWelrolixBlogActivity activity;

    PublishBlogRightButtonListener(PublishWelrolixBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightButtonClick(View rightButton) {
        activity.blogFormView.publish();
    }
}
