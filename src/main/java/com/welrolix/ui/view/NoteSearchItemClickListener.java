/*
 * Item click handler for the note search list. It looks up the tapped position in the owner's data
 * items and opens ResultDetailActivity with that item's id.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.CommentItemCellModel;
import com.welrolix.ui.activity.ResultDetailActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class NoteSearchItemClickListener implements AdapterView.OnItemClickListener {
	final NoteSearchView owner;

	NoteSearchItemClickListener(NoteSearchView owner) {
		this.owner = owner;
	}

	/**
	 * Items must be CommentItemCellModel. The clicked item's id is passed as
	 * "result_id" to the detail screen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bd = new Bundle();
		// position indexes owner.data.items directly, so the list must show those items in the
		// same order. An item that is not a CommentItemCellModel fails the cast.
		bd.putString("result_id", ((CommentItemCellModel) owner.data.items.get(position)).data.getId());
		ActivityLauncher.startActivity(ResultDetailActivity.class, -1, bd);
	}
}
