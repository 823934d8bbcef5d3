/*
 * Turns one list item at a given position into a row view, using the adapter-style convertView and
 * parent.
 */
package com.welrolix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ListItemRenderer {
    public View populate(int position, View convertView, ViewGroup parent, Object item);
}
