/*
 * Copies the edited text of an input field into the data object of its EvaluateGoodCell. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package com.welrolix.ui.cell;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评价内容输入：把输入的文字写进当前绑定的评价模型(title即提交时的评价内容)
 */
class EvaluateTextWatcher implements TextWatcher {
    final EvaluateGoodCell owner;

    EvaluateTextWatcher(EvaluateGoodCell owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made while the cell has no data are kept nowhere. Each later edit overwrites title
        // with the whole current text, not a change.
        if (owner.data != null) {
            owner.data.title = s.toString();
        }
    }
}
