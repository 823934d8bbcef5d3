/*
 * Error path of the reply save request: shows a connection-failed toast and puts the send button
 * back in its ready state, as CommentSubmitResponseListener does after a response.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class CommentNetworkErrorListener implements ResponseCallbacks.ErrorListener {
    final ReplyCommentSubmitClickListener parent;

    CommentNetworkErrorListener(ReplyCommentSubmitClickListener replyCommentSubmitClickListener) {
        this.parent = replyCommentSubmitClickListener;
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        ToastUtil.getInstance().showShort("网络连接失败");
        this.parent.activity.sendButton.setText("发送");
        // Clearing canSend and reselecting the button lets ReplyCommentSubmitClickListener accept
        // the next tap.
        this.parent.activity.canSend = false;
        this.parent.activity.sendButton.setSelected(true);
    }
}
