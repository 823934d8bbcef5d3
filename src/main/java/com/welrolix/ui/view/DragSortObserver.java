/*
 * Keeps a DragSortGridView's cached item count in step with its adapter. A full change also clears
 * the stored item ids, puts the drag, from and to positions back to 0 and turns dragging off,
 * while invalidation refreshes only the count.
 */
package com.welrolix.ui.view;

import android.database.DataSetObserver;

/**
 * Observes the adapter's data and resets the drag state when it changes.
 */
class DragSortObserver extends DataSetObserver {
    final DragSortGridView owner;

    DragSortObserver(DragSortGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        this.owner.itemCount = this.owner.adapter.getCount();

        this.owner.itemIds.clear();

        this.owner.dragPosition = 0;
        this.owner.fromPosition = 0;
        this.owner.toPosition = 0;
        this.owner.dragging = false;
    }

    @Override
    public void onInvalidated() {
        this.owner.itemCount = this.owner.adapter.getCount();
    }

}
