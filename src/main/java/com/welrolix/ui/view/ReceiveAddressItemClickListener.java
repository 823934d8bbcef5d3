/*
 * Wired only when the page mode is 2. A row tap finishes the screen with that row's address data
 * under "receiveGoodAddress", taken from the owner's item at the same position.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.SettingCellModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class ReceiveAddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressItemView owner;

	ReceiveAddressItemClickListener(AddressItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("receiveGoodAddress", ((SettingCellModel) owner.data.items.get(position)).data);
		ActivityLauncher.finishWithResult(bundle);
	}
}
