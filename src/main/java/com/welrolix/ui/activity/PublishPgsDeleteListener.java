/*
 * Deletes one picture from PublishPgsActivity.pictures and redraws the picture grid.
 */
package com.welrolix.ui.activity;

import android.view.View;

/**
 * 删除图片
 */
class PublishPgsDeleteListener implements View.OnClickListener {
    final PublishPgsPictureAdapter adapter;
    final int position;

    PublishPgsDeleteListener(PublishPgsPictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The captured index is removed; later pictures shift down, and the refresh rebinds the
        // cells with new indices.
        adapter.activity.pictures.remove(position);
        adapter.activity.picGrid.refresh();
    }
}
