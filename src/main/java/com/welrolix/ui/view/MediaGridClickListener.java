/*
 * Handles taps on AddFarmRecordView's media grid. A tap on a cached entry does nothing. Otherwise,
 * if the crop page has no files yet, it opens a non-fullscreen bottom dialog holding a HomePage
 * view. If it does have files, it launches the multi-media picker preloaded with the owner's
 * current media items, with a maximum count of 9.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.welrolix.model.FileEntry;
import com.welrolix.page.HomePage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.TableGridAdapter;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;

import java.io.Serializable;

class MediaGridClickListener implements TableGridAdapter.OnItemClickListener{
	final AddFarmRecordView owner;
	MediaGridClickListener(AddFarmRecordView addPage) {
		owner = addPage;
	}

	@Override
	public void onItemClick(TableLayout gridView, ViewGroup thisContainer, View itemView, int itemResId, int itemRow, int itemCol) {
		// itemResId is used as the index into the crop page's items list.
		FileEntry model = (FileEntry) owner.cropPage.items.get(itemResId);
		if (model.cached) {
			return;
		}

		if (owner.cropPage.files.size() == 0) {
			ContentDialog.Builder builder = new ContentDialog.Builder();
			builder.setFullScreen(false);
			builder.setContentView(DimenUtils.createView(new HomePage()));
			builder.setContentGravity(Gravity.BOTTOM);
			Dialogs.show(builder);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("searchType", 1);
			bundle.putInt("maxCount", 9);
			// The cast throws at runtime unless mediaItems is actually Serializable.
			bundle.putSerializable("selectMultiMediaEntities", (Serializable) owner.mediaItems);
			ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
		}
	}
}
