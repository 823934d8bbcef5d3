/*
 * Wraps the owner column item view's onClick in butterknife's DebouncingOnClickListener, so a
 * quick double tap reaches the owner only once, with the tapped view passed through.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ColumnItemClickListenerFour extends DebouncingOnClickListener {
final CommunityListColumnItemView$$ViewBinder binder;
final CommunityListColumnItemView owner;

        ColumnItemClickListenerFour(CommunityListColumnItemView$$ViewBinder binder, CommunityListColumnItemView owner){
        super();
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        owner.onClick(view);
    }
}
