/*
 * Runnable that CommentRepository.replyComment posts to the UI thread. run shows the
 * credit_message of the reply response as a short toast.
 */
package com.welrolix.model2;

import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class ShowCreditToastReply implements Runnable {
    final CommentRepository owner;
    final JSONObject value;

    ShowCreditToastReply(CommentRepository o, JSONObject k) {
        owner = o;
        value = k;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().showShort(value.optString("credit_message"));
    }
}
