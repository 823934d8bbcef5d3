/*
 * Error callback for the comment-detail request. It ignores every error, so a failed load leaves
 * the header views unbound.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class CommentDetailErrorListener implements ResponseCallbacks.ErrorListener
{
	final CommentReplyListFragment fragment;

    CommentDetailErrorListener(CommentReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
    }
}
