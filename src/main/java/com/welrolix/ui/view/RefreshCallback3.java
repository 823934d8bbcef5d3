package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class RefreshCallback3 extends ResultCallback {
    final TopicCommentView owner;
    RefreshCallback3(TopicCommentView owner) {this.owner = owner;}

    @Override
    public void onSuccess(Object data) {
        // Applies the reloaded topic data to every part of the screen.
        owner.refreshData();
    }
}
