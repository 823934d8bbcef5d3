package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base for drag-sort adapters. Dragging is off and no drag view is supplied unless a subclass
 * overrides these.
 */
public abstract class DragSortAdapter extends BaseAdapter {

    /**
     * Whether dragging is enabled.
     */
    public boolean isDragEnabled() {
        return false;
    }

    /**
     * Returning null means there is no separate drag view.
     */
    public View getDragView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Moves the item at fromPosition to toPosition.
     */
    public abstract void moveItem(int fromPosition, int toPosition);

}
