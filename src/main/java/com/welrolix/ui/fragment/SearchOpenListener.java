/*
 * Click handler that swaps the search title for the search field, makes the field focusable by key
 * and touch, focuses it and shows the soft keyboard.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class SearchOpenListener implements View.OnClickListener {

    final BaseListFragment mBaseListFragment;

    SearchOpenListener(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void onClick(View v) {
        mBaseListFragment.mSearchTitle.setVisibility(View.GONE);
        mBaseListFragment.mSearch.setVisibility(View.VISIBLE);
        // Focusability is set first because requestFocus fails on a view that cannot take focus.
        mBaseListFragment.mSearch.setFocusable(true);
        mBaseListFragment.mSearch.setFocusableInTouchMode(true);
        mBaseListFragment.mSearch.requestFocus();
        mBaseListFragment.showSoftKeyboard();
    }

}
