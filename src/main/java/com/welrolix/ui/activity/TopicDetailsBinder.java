/*
 * Loader callback that keeps the loaded view on the activity as shareBar so other handlers can use
 * it.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.TopicDetailsView;
import com.solravia.android.loader.ui.LoaderCallback;

class TopicDetailsBinder extends LoaderCallback {
    final TopicDetailsActivity activity;

    TopicDetailsBinder(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(View view) {
        activity.shareBar = (TopicDetailsView) view;
    }
}
