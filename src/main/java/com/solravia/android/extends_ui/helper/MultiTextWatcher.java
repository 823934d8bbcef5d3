/*
 * Watcher shared by the fields of a MultiTextValidator: after any edit it rechecks whether all
 * fields are filled and notifies the listener only when that result changes.
 */
package com.solravia.android.extends_ui.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本变化时重新检查所有文本框是否都已填写，结果变化时通知
 */
class MultiTextWatcher implements TextWatcher {
    private final MultiTextValidator validator;

    MultiTextWatcher(MultiTextValidator validator) {
        this.validator = validator;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        boolean valid = validator.allFilled();
        // Comparing against the stored flag means that further typing in a field that is already
        // filled causes no callback. The flag is updated even while no listener is set, so a
        // listener added later hears only the next change.
        if (valid != validator.valid) {
            validator.valid = valid;
            if (validator.listener != null) {
                validator.listener.onValidChanged(valid);
            }
        }
    }
}
