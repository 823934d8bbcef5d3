/*
 * Error callback for the unlike request. It ignores the error, so the like icon and count keep
 * their previous state.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class UnsupportErrorListener implements ResponseCallbacks.ErrorListener
{

    final CommentReplyListFragment fragment;


    UnsupportErrorListener(CommentReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
    }
}
