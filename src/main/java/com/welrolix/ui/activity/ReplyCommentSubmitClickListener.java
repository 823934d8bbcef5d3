/*
 * Send-button handler for ReplyCommentActivity. The button's selected state marks it as tappable
 * and is set by ReplyCommentTextWatcher and the response listeners, while canSend marks a send in
 * progress; a tap first clears the selection and shows the sending label, then validates the text.
 */
package com.welrolix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;

class ReplyCommentSubmitClickListener implements View.OnClickListener {
    final ReplyCommentActivity activity;

    ReplyCommentSubmitClickListener(ReplyCommentActivity replyCommentActivity) {
        this.activity = replyCommentActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.sendButton.isSelected()) {
            this.activity.sendButton.setSelected(false);
            this.activity.sendButton.setText("发送中.");
            // canSend is set to true before validation, so a repeat tap that gets past the
            // selected check is ignored; both rejection branches below clear it, and for the
            // request the response or error listener clears it.
            if (!this.activity.canSend) {
                this.activity.canSend = true;
                if (TextUtils.isEmpty(this.activity.inputComment.getText().toString())) {
                    ToastUtil.getInstance().showShort("评论内容不能为空");
                    this.activity.sendButton.setText("发送");
                    this.activity.canSend = false;
                } else if (this.activity.inputComment.getText().length() > 120) {
                    this.activity.sendButton.setText("发送");
                    this.activity.sendButton.setSelected(true);
                    this.activity.canSend = false;
                    ToastUtil.getInstance().showShort("不能超过" + 120 + "字");
                } else {
                    HttpHelper.getInstance().saveComment(this.activity.type, this.activity.typeId, this.activity.inputComment.getText().toString(), new CommentSubmitResponseListener(this), new CommentNetworkErrorListener(this));
                }
            }
        }
    }
}
