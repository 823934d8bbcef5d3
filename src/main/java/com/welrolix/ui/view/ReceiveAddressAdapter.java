/*
 * Address list adapter: the base adapter builds each ReceiveAddressCell, and this class then
 * attaches a new ReceiveAddressOperateListener, giving cell actions a path back to the owning
 * AddressItemView.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.welrolix.ui.cell.ReceiveAddressCell;
import com.solravia.android.extends_ui.controls.DataListAdapter;

import java.util.List;

/** 收货地址列表适配器 */
class ReceiveAddressAdapter extends DataListAdapter {
	final AddressItemView owner;

	ReceiveAddressAdapter(AddressItemView owner, List items) {
		super(items);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReceiveAddressCell cell = (ReceiveAddressCell) super.getView(position, convertView, parent);
		cell.setOnClickListener(new ReceiveAddressOperateListener(this));
		return cell;
	}
}
