/*
 * Updates the textNum label after every change to the reason field, programmatic changes included.
 */
package com.welrolix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the off-shelf reason holds.
 */
class ReasonTextWatcher implements TextWatcher {
    final DownGoodsActivity activity;

    ReasonTextWatcher(DownGoodsActivity activity) {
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
        // length counts UTF-16 units, so "好书" shows 已输入2字, an emoji counts as 2, and spaces count
        // too.
        activity.textNum.setText(String.format("已输入%d字", s.length()));
    }
}
