/*
 * Item click listener for DragActivity's list whose handler body is empty, so tapping an item
 * triggers nothing here.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class DragItemClickListener implements AdapterView.OnItemClickListener {
    final DragActivity activity;
    DragItemClickListener(DragActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
