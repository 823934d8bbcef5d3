/*
 * Debounced avatar click for a note row, built by AllNoteListItemView's view binder with itself
 * and the row; doClick passes the clicked view to AllNoteListItemView.onClick, and the binder
 * field is stored but never read.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat clicks, and the rest are passed to the row's
 * onClick.
 */
class AllNoteAvatarClickListener extends DebouncingOnClickListener {
    final AllNoteListItemView$$ViewBinder binder;
    final AllNoteListItemView owner;

    AllNoteAvatarClickListener(AllNoteListItemView$$ViewBinder binder, AllNoteListItemView owner) {
        super();
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        owner.onClick(view);
    }
}
