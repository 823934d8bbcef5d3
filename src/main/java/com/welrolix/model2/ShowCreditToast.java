/*
 * Runnable that CommentRepository.addComment posts to the UI thread. run shows the credit_message
 * of the comment response as a short toast.
 */
package com.welrolix.model2;

import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class ShowCreditToast implements Runnable {

    ShowCreditToast(CommentRepository v, JSONObject j) {
        owner = v;
        value = j;
    }

    final CommentRepository owner;
    final JSONObject value;

    @Override
    public void run() {
        ToastUtil.getInstance().showShort(value.optString("credit_message"));
    }
}
