/*
 * Success callback that rebuilds the whole topic view after the topic is reloaded.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class CommentPostTask extends ResultCallback {
    final TopicDetailsView owner;

    CommentPostTask(TopicDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        owner.refreshAll();
    }
}
