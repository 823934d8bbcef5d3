/*
 * Completion callback for a comment cell's like request: failure redraws the like views from the
 * model's stored state, undoing the cell's early view update, and success reports the change to
 * the cell's listener.
 */
package com.welrolix.ui.cell;

import com.solravia.android.loader.ui.ResultCallback;

class LikeRequestCallback extends ResultCallback
{
    final SecondCommentCell owner;

    LikeRequestCallback(SecondCommentCell cell)
    {
        super();
        owner = cell;
    }

    /**
     * 请求失败时恢复点赞状态
     */
    @Override
    public void onFailure(Object tag)
    {
        owner.setLikeState(owner.model.data.isLiked(), owner.model.data.getLikeCount());
    }

    @Override
    public void onSuccess(Object tag)
    {
        if (owner.likeListener != null)
        {
            // Sends +1 when the model reads liked, otherwise -1.
            owner.likeListener.onLikeChanged(owner.model.data.isLiked() ? 1 : -1);
        }
    }
}
