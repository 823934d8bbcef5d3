/*
 * Error listener for the getCommentById fetch that follows a saved reply; it does nothing, so on
 * failure no comment event is posted and the activity is not finished.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class CommentSuccessErrorListener implements ResponseCallbacks.ErrorListener {
    final CommentSubmitResponseListener parent;

    CommentSuccessErrorListener(CommentSubmitResponseListener commentSubmitResponseListener) {
        this.parent = commentSubmitResponseListener;
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
    }
}
