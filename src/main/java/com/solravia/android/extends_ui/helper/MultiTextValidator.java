/*
 * Watches several EditTexts and tracks whether all of them are non-empty. Each field gets its own
 * MultiTextWatcher holding this validator, which can read allFilled, valid and listener. Apart
 * from its false default, valid is not set in this class, so isValid reports whatever those
 * watchers last stored.
 */
package com.solravia.android.extends_ui.helper;

import android.widget.EditText;

import com.solravia.android.extends_ui.DimenUtils;

/**
 * 检测多个EditText非空
 */
public class MultiTextValidator {
    private EditText[] texts;
    ValidityListener listener;
    boolean valid;

    public MultiTextValidator(EditText... texts) {
        // A null listener is allowed; validity can then only be polled through isValid.
        this(null, texts);
    }

    public MultiTextValidator(ValidityListener listener, EditText... texts) {
        this.listener = listener;
        this.texts = texts;
        bindWatchers();
    }

    private void bindWatchers() {
        for (EditText editText : texts) {
            editText.addTextChangedListener(new MultiTextWatcher(this));
        }
    }

    final boolean allFilled() {
        // Stops at the first empty field; with no EditTexts passed it returns true.
        for (EditText text : texts) {
            if (DimenUtils.isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    public boolean isValid() {
        return valid;
    }

    public interface ValidityListener {
        void onValidChanged(boolean valid);
    }
}
