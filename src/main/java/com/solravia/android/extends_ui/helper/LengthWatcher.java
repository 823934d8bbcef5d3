/*
 * Reports EditText length changes to a LengthListener. It does this through a LengthTextWatcher
 * that holds this object; the watcher is attached in the constructor and never removed.
 */
package com.solravia.android.extends_ui.helper;

import android.widget.EditText;

/**
 * 监听文本框的文本变化
 */
public class LengthWatcher {
    EditText editText;
    LengthListener listener;

    public LengthWatcher(LengthListener listener, EditText editText) {
        this.listener = listener;
        this.editText = editText;
        bindWatcher();
    }

    private void bindWatcher() {
        editText.addTextChangedListener(new LengthTextWatcher(this));
    }

    public interface LengthListener {
        void onLengthChanged(int length);
    }
}
