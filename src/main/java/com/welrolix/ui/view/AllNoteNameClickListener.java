/*
 * Debounced name click for a note row, created by the row's view binder; it forwards the view to
 * AllNoteListItemView.onClick, the same handler the avatar listener uses, and keeps the binder
 * without reading it.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat clicks, and the rest are passed to the row's
 * onClick.
 */
class AllNoteNameClickListener extends DebouncingOnClickListener {
    final AllNoteListItemView$$ViewBinder binder;
    final AllNoteListItemView owner;

    AllNoteNameClickListener(AllNoteListItemView$$ViewBinder binder, AllNoteListItemView owner) {
        super();
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        owner.onClick(view);
    }
}
