/*
 * On failure of the like request, redraws the like icon and count from the stored topic detail,
 * replacing the toggled values shown on click.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class CommentRefreshTask extends ResultCallback {
    final TopicDetailsView owner;

    CommentRefreshTask(TopicDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Object data) {
        owner.updateLikeState(owner.topicData.detail.isLiked(), owner.topicData.detail.getLikeCount());
    }
}
