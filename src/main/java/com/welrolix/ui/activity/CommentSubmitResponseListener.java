/*
 * Response handler for saving a reply comment: on status "0" it shows the returned credit message
 * and requests the full comment by id, and then, whatever the status, it resets the send button.
 */
package com.welrolix.ui.activity;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class CommentSubmitResponseListener implements ResponseCallbacks.ResponseListener {
    final ReplyCommentSubmitClickListener parent;

    CommentSubmitResponseListener(ReplyCommentSubmitClickListener replyCommentSubmitClickListener) {
        this.parent = replyCommentSubmitClickListener;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }

    public void handleResponse(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            JSONObject jsonObject = response.optJSONObject("value");
            String commentId = jsonObject.optString("comment_id");
            ToastUtil.getInstance().showShort(jsonObject.optString("credit_message"));
            // Only comment_id is read from this response; the full bean comes from getCommentById
            // and is handled by CommentCreatedResponseListener.
            HttpHelper.getInstance().getCommentById(commentId, new CommentCreatedResponseListener(this), new CommentSuccessErrorListener(this));
        }
        // This reset runs for any status, so taps are accepted again once the handler returns.
        this.parent.activity.sendButton.setText("发送");
        this.parent.activity.canSend = false;
        this.parent.activity.sendButton.setSelected(true);
    }
}
