/*
 * List adapter for the message-setting screen that lets DataListAdapter build each row and then
 * hands the adapter to the row.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.welrolix.ui.cell.SettingItemCell;
import com.solravia.android.extends_ui.controls.DataListAdapter;

import java.util.List;

class NewMsgSettingAdapter extends DataListAdapter {
	 final NewMsgSettingView owner;

	NewMsgSettingAdapter(NewMsgSettingView owner, List items) {
		super(items);
		this.owner = owner;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Every row must be a SettingItemCell, or the cast throws; setAdapter gives each cell a
		// reference back to this adapter.
		SettingItemCell itemCell = (SettingItemCell) super.getView(i, view, viewGroup);
		itemCell.setAdapter(this);
		return itemCell;
	}
}
