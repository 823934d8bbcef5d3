/*
 * Clear button of RefreshListFragment's search bar; it works directly on the fragment's searchEdit
 * and searchTitle fields, switching the bar from edit mode back to title mode.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class RefreshListClearSearchClickListener implements View.OnClickListener {
     final RefreshListFragment fragment;
    RefreshListClearSearchClickListener(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

    public void onClick(View v) {
        // Clears the text and restores the title, then hides the keyboard if something has focus.
        fragment.searchEdit.getText().clear();
        // GONE takes the emptied edit box out of the layout, so the title can take its place.
        fragment.searchEdit.setVisibility(View.GONE);
        fragment.searchTitle.setVisibility(View.VISIBLE);
        fragment.hideSoftKeyboard();
    }
}
