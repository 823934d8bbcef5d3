/*
 * Text watcher that filters the fragment's list adapter by the search text on every change and
 * shows the clear button only while the text is non-empty.
 */
package com.welrolix.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final BaseListFragment mBaseListFragment;

    SearchTextWatcher(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The Filter runs asynchronously; typing "ab" and deleting it filters by "ab", "a" and
        // then the empty string.
        mBaseListFragment.getListAdapter().getFilter().filter(s);
        if (s.length() > 0) {
            mBaseListFragment.mClear.setVisibility(View.VISIBLE);
        } else {
            mBaseListFragment.mClear.setVisibility(View.GONE);
        }
    }

    /**
     * The before and after callbacks have nothing to do; all work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
