/*
 * Error listener for CommentReplyListFragment requests that ignores every NetworkError; the
 * fragment reference is held but never read.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class NoopErrorListener implements ResponseCallbacks.ErrorListener {
    final CommentReplyListFragment fragment;

    NoopErrorListener(CommentReplyListFragment commentReplyListFragment) {
        this.fragment = commentReplyListFragment;
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
    }
}
