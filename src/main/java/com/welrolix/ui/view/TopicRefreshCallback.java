/*
 * Success handler for a topic reload task; it ignores the result object and leaves the redraw to
 * the owner's refreshData.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class TopicRefreshCallback extends ResultCallback {
    final TopicCommentView owner;
    TopicRefreshCallback(TopicCommentView owner) {this.owner = owner;}

    @Override
    public void onSuccess(Object data) {
        // Applies the reloaded topic data to every part of the screen.
        owner.refreshData();
    }
}
