/*
 * Adapts a list of picture cells for the add-record screen and gives every cell a delete handler
 * that points back to this adapter.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.welrolix.ui.cell.BlogPickPictureCell;
import com.solravia.android.extends_ui.controls.DataListAdapter;

import java.util.List;

class DeletableListAdapter extends DataListAdapter {
	final AddFarmRecordView view;
	DeletableListAdapter(AddFarmRecordView view, List list) {
		super(list);
		this.view = view;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the base adapter to produce BlogPickPictureCell views; any other view
		// type throws ClassCastException.
		BlogPickPictureCell workRecordBlogMessageCell = (BlogPickPictureCell) super.getView(position, convertView, parent);
		workRecordBlogMessageCell.setOnClickDeleteListener(new ItemRemoveListener(this));
		return workRecordBlogMessageCell;
	}
}
