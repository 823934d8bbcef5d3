/*
 * Sends a community comment from CommentReplyActivity and handles the reply. onClick checks the
 * input, marks the send as in progress, shows 发送中. and calls HttpHelper.saveComment with this
 * object as both the success and the error listener. Either callback clears isSending and restores
 * the button text.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * 发送评论：isSending为true时请求还在进行，重复点击不再发送；成功后以RESULT_OK关闭页面
 */
class CommentSendClickListener implements View.OnClickListener, ResponseCallbacks.ResponseListener,
        ResponseCallbacks.ErrorListener {
    final CommentReplyActivity activity;

    CommentSendClickListener(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is selected only while CommentTextWatcher sees a non-empty input. isSending
        // blocks a second request while the first is still pending.
        if (!activity.sendButton.isSelected() || activity.isSending) {
            return;
        }
        String content = activity.commentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().showShort("评论内容不能为空");
            return;
        }
        // length() counts UTF-16 chars, so 120 Chinese characters pass and 121 are rejected, and
        // an emoji counts as two.
        if (content.length() > 120) {
            ToastUtil.getInstance().showShort("不能超过" + 120 + "字");
            return;
        }
        // Set before the request starts, so a tap arriving before the reply is ignored by the
        // check above.
        activity.isSending = true;
        activity.sendButton.setText("发送中.");
        HttpHelper.getInstance().saveComment(4, activity.communityId, content, this, this);
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        activity.isSending = false;
        activity.sendButton.setText("发送");
        // optString turns a numeric 0 into "0", so a status sent as a number or as a string both
        // count as success. Any other status shows the server's value field as a toast.
        if ("0".equals(json.optString("status"))) {
            activity.commentInput.setText("");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Resets the same state as onResponse, so the user can tap send again after a network
        // failure.
        activity.isSending = false;
        activity.sendButton.setText("发送");
        ToastUtil.getInstance().showShort("网络连接失败");
    }
}
