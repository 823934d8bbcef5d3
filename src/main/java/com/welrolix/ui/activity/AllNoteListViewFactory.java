/*
 * Supplies list rows for PgsAllNoteListActivity: each createView call builds a new
 * AllNoteListItemView that uses the activity as its context.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.AllNoteListItemView;
import com.welrolix.ui.view.ListItemView;

class AllNoteListViewFactory extends BaseViewBinder {
    final PgsAllNoteListActivity activity;

    AllNoteListViewFactory(PgsAllNoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public ListItemView createView() {
        return new AllNoteListItemView(activity);
    }
}
