/*
 * Loader callback that stores the loaded view on the activity as shareBar. The share button checks
 * shareBar before acting.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.TopicCommentView;
import com.solravia.android.loader.ui.LoaderCallback;

class TopicCommentDetailsBinder extends LoaderCallback {
    final TopicCommentDetailsActivity activity;

    TopicCommentDetailsBinder(TopicCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(View view) {
        activity.shareBar = (TopicCommentView) view;
    }
}
