/*
 * Handles taps on photo grid cells: while the view's state machine is in editing mode, a tap
 * toggles that position's check mark in the album model and redraws the grid; otherwise taps do
 * nothing.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final UserPhotosView view;

    PhotoItemClickListener(UserPhotosView userPhotosView) {
        this.view = userPhotosView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        if (this.view.stateMachine.isEditing()) {
            this.view.photoModel.toggleChecked(position);
            this.view.adapter.notifyDataSetChanged();
        }
    }
}
