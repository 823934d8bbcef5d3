/*
 * Delete button handler for one picture cell: removes the picture at its bound index from the
 * activity's selection and redraws the grid.
 */
package com.welrolix.ui.activity;

import android.view.View;

// 删除照片监听
class DeletePictureClickListener implements View.OnClickListener {
	final PicturePickAdapter adapter;
	final int position;
	DeletePictureClickListener(PicturePickAdapter adapter, int position) { this.adapter = adapter; this.position=position; }

	@Override
	public void onClick(View view) {adapter.activity.selectedMedia.remove(position);
		adapter.activity.picAdapter.refresh();
	}
}
