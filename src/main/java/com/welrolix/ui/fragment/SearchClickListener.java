/*
 * Turns the search bar into an input on tap. It swaps the title for the EditText and focuses it
 * before calling showSoftKeyboard, which toggles the keyboard only when a view has focus.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final RefreshListFragment fragment;
   SearchClickListener(RefreshListFragment fragment) {
         this.fragment=fragment;
     }
    public void onClick(View v) {
        fragment.searchTitle.setVisibility(View.GONE);
        fragment.searchEdit.setVisibility(View.VISIBLE);
        fragment.searchEdit.setFocusable(true);
        fragment.searchEdit.setFocusableInTouchMode(true);
        fragment.searchEdit.requestFocus();
        fragment.showSoftKeyboard();
    }
}
