/*
 * Adds a like change reported by a comment cell to the topic's like count and redraws it.
 */
package com.welrolix.ui.view;

import com.welrolix.ui.cell.CommentCell;

class LikeClickListener implements CommentCell.OnClickLikeListener {
    final CommentAdapter2 adapter;

    LikeClickListener(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLikeClicked(int commentLikeCount) {
        // The cell's value is added as a delta: a stored count of 10 and a value of 1 give 11.
        adapter.owner.topicData.detail.setLikeCount(adapter.owner.topicData.detail.getLikeCount() + commentLikeCount);
        adapter.owner.updateLikeState(adapter.owner.topicData.detail.isLiked(), adapter.owner.topicData.detail.getLikeCount());
    }
}
