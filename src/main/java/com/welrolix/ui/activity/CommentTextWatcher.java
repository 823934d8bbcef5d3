/*
 * Watches CommentReplyActivity's comment input and, after each edit, sets sendButton's selected
 * state from the text length. Only afterTextChanged does any work.
 */
package com.welrolix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 有输入内容时发送按钮为选中状态，发送监听器只在选中时发送
 */
class CommentTextWatcher implements TextWatcher {
    final CommentReplyActivity activity;

    CommentTextWatcher(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace counts as content: a single space selects the button, and the send listener
        // lets it through because it only checks for emptiness.
        activity.sendButton.setSelected(s.length() > 0);
    }
}
