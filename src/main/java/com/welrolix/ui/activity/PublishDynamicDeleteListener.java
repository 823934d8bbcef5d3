/*
 * Deletes one chosen picture from PublishDynamicActivity and redraws the picture grid.
 */
package com.welrolix.ui.activity;

import android.view.View;

/**
 * 删除图片
 */
class PublishDynamicDeleteListener implements View.OnClickListener {
    final PublishDynamicPictureAdapter adapter;
    final int position;

    PublishDynamicDeleteListener(PublishDynamicPictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is the index captured when the cell was bound; removing it shifts later
        // pictures down one, and the refresh rebinds every cell with fresh indices.
        adapter.activity.selectedPictures.remove(position);
        adapter.activity.pictureGrid.refresh();
    }
}
