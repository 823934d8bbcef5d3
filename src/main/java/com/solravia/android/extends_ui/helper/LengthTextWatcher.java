/*
 * After every edit, reports the current text length to the LengthWatcher's listener, reading the
 * length from the watcher's editText rather than from the Editable passed in; nothing is reported
 * while no listener is set.
 */
package com.solravia.android.extends_ui.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本变化时通知文本长度
 */
class LengthTextWatcher implements TextWatcher {
    private final LengthWatcher watcher;

    LengthTextWatcher(LengthWatcher watcher) {
        this.watcher = watcher;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (watcher.listener != null) {
            watcher.listener.onLengthChanged(watcher.editText.length());
        }
    }
}
