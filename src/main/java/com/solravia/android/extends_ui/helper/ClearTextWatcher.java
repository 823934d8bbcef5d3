/*
 * Text watcher that, after every edit, asks its ClearTextBinder to recompute whether the clear
 * button shows; the two earlier callbacks are left empty so the update sees the finished text.
 */
package com.solravia.android.extends_ui.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本变化时更新清除按钮的显示
 */
class ClearTextWatcher implements TextWatcher {
    private final ClearTextBinder binder;

    ClearTextWatcher(ClearTextBinder binder) {
        this.binder = binder;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        binder.updateVisibility();
    }
}
