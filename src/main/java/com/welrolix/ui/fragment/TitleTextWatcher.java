/*
 * Watches a title edit box in either EditResultTitleFragment or EditResultDetailFragment and
 * reports the full text after each edit to that fragment's titleListener. Each constructor fills
 * exactly one of the two fragment fields; afterTextChanged uses the title fragment when it is set
 * and the detail fragment otherwise.
 */
package com.welrolix.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 标题输入框的监听：标题改变后通知宿主Activity（实现了EditResultTitleFragment.TitleListener时）
 */
class TitleTextWatcher implements TextWatcher {
    private EditResultTitleFragment titleFragment;
    private EditResultDetailFragment detailFragment;

    TitleTextWatcher(EditResultTitleFragment fragment) {
        this.titleFragment = fragment;
    }

    TitleTextWatcher(EditResultDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is read on every change and not cached, so a listener assigned after the
        // watcher is attached still gets later edits.
        EditResultTitleFragment.TitleListener listener = titleFragment != null
                ? titleFragment.titleListener : detailFragment.titleListener;
        if (listener != null) {
            listener.onTitleChanged(s.toString());
        }
    }
}
