/*
 * Keeps the reply send button's selected state in line with the input: any text selects it, an
 * empty field deselects it, and ReplyCommentSubmitClickListener ignores taps while it is
 * unselected.
 */
package com.welrolix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReplyCommentTextWatcher implements TextWatcher {
    final ReplyCommentActivity activity;

    ReplyCommentTextWatcher(ReplyCommentActivity replyCommentActivity) {
        this.activity = replyCommentActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, deleting the last character gives a length of 0, which deselects the button
        // and blocks sending.
        if (editable.length() > 0) {
            this.activity.sendButton.setSelected(true);
        } else {
            this.activity.sendButton.setSelected(false);
        }
    }
}
