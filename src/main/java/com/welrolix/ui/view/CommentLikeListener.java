/*
 * Adds the delta a SecondCommentCell reports to the like count of the topic's source, then redraws
 * the header cell; a count of 10 with a state of -1 becomes 9.
 */
package com.welrolix.ui.view;

import com.welrolix.ui.cell.SecondCommentCell;

class CommentLikeListener implements SecondCommentCell.OnLikeClickListener {
    final CommentAdapter owner;
    CommentLikeListener(CommentAdapter owner) {this.owner = owner;}

    @Override
    public void onLikeChanged(int state) {
        owner.owner.topicData.detail.source.setLikeCount(owner.owner.topicData.detail.source.getLikeCount() + state);
        owner.owner.heroTopicCell.updateLike(owner.owner.topicData.detail.source.isLiked(), owner.owner.topicData.detail.source.getLikeCount());
    }
}
