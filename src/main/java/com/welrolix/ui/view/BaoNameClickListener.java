/*
 * Name click handler for a BaoListItemView row; it keeps the binder and the row and forwards each
 * click that gets through to the row.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat clicks, and the rest are passed to the row's
 * onClick.
 */
class BaoNameClickListener extends DebouncingOnClickListener {
    final BaoListItemView$$ViewBinder binder;
    final BaoListItemView owner;

    BaoNameClickListener(BaoListItemView$$ViewBinder binder, BaoListItemView owner) {
        super();
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on unchanged, so the row's onClick receives the name view
        // itself.
        owner.onClick(view);
    }
}
