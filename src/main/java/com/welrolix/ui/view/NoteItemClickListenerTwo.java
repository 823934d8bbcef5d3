/*
 * Forwards debounced clicks to CommunityListNoteItemView.onClick, which receives the tapped view
 * and so can branch on it; the binder and owner are fixed at construction.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteItemClickListenerTwo extends DebouncingOnClickListener {
final CommunityListNoteItemView$$ViewBinder binder;
final CommunityListNoteItemView owner;

        NoteItemClickListenerTwo(CommunityListNoteItemView$$ViewBinder binder, CommunityListNoteItemView owner){
        super();
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        owner.onClick(view);
    }
}
