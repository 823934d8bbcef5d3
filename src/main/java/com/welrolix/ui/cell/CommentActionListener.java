/*
 * Result callback for a like action on a CommentCell. Failure restores the like state and count
 * from the comment source, and success reports a +1 or -1 change to the cell's like listener when
 * one is set.
 */
package com.welrolix.ui.cell;

import com.solravia.android.loader.ui.ResultCallback;

class CommentActionListener extends ResultCallback {
    final CommentCell cell;

    CommentActionListener(CommentCell cell) {
        this.cell = cell;
    }

    @Override
    public void onFailure(Object o) {
        //回滚操作
        cell.updateLike(cell.comment.source.isLiked(),cell.comment.source.getLikeCount());
    }

    @Override
    public void onSuccess(Object o) {
        if(cell.likeListener!=null){
            // The sign follows isLiked() after the action: liked reports 1, not liked reports -1.
            cell.likeListener.onLikeClicked(cell.comment.source.isLiked()?1:-1);
        }
    }
}
