/*
 * Loader callback that stores the loaded view on the activity as its topic listView.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.TopicListView;
import com.solravia.android.loader.ui.LoaderCallback;

class TopicListBinder extends LoaderCallback {
    final TopicListActivity activity;

    TopicListBinder(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(View view) {
        activity.listView = (TopicListView) view;
    }
}
