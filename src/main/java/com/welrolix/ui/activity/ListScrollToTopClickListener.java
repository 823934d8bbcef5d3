package com.welrolix.ui.activity;

import android.view.View;
import android.widget.ListView;

/**
 * Two-step tap: if the list already shows its first row it reloads from the start, otherwise it
 * only jumps to row 0, so a second tap then refreshes.
 */
class ListScrollToTopClickListener implements View.OnClickListener {
    final BaseListActivity owner;

    ListScrollToTopClickListener(BaseListActivity owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        ListView listView = owner.getFragment().getListView();
        // No list view yet, so the click is ignored.
        if (listView == null) return;
        // Already at the top: refresh; otherwise scroll back to the top
        if (listView.getFirstVisiblePosition() == 0) {
            owner.onLoadNew();
        } else {
            listView.setSelection(0);
        }
    }
}
