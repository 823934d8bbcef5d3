/*
 * Error callback for the like request. It ignores the error, so the like icon and count keep their
 * previous state.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class SupportErrorListener implements ResponseCallbacks.ErrorListener
{
    final CommentReplyListFragment fragment;

    SupportErrorListener(CommentReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
    }
}
