/*
 * Pairs an EditText with a clear button. The constructor sets the button's visibility once from
 * DimenUtils.isEmpty and then attaches a ClearTextWatcher and a ClearClickListener, both holding
 * this binder; clicking the button sets the text to an empty string.
 */
package com.solravia.android.extends_ui.helper;

import android.view.View;
import android.widget.EditText;

import com.solravia.android.extends_ui.DimenUtils;

/**
 * 检测文本框并绑定一个清除按钮
 */
public class ClearTextBinder {
    private View clearButton;
    /**
     * Package-private so that ClearClickListener can reach the field through the binder.
     */
    EditText editText;

    public ClearTextBinder(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
        // Runs before the listeners are bound, so the button already matches any text present at
        // construction.
        updateVisibility();
        bindListeners();
    }

    final void updateVisibility() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the field does not
        // shift when the button appears.
        clearButton.setVisibility(DimenUtils.isEmpty(editText) ? View.INVISIBLE : View.VISIBLE);
    }

    private void bindListeners() {
        editText.addTextChangedListener(new ClearTextWatcher(this));
        clearButton.setOnClickListener(new ClearClickListener(this));
    }
}
