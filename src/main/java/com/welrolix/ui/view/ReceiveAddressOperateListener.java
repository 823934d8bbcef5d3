/*
 * Handles the three per-cell address actions. Check runs the page's select task behind a progress
 * dialog and redraws the list on success. Edit records the item's index on the owning view and
 * opens the address screen with the address data. Delete first asks for confirmation, then hands
 * off to DeleteAddressConfirmListener.
 */
package com.welrolix.ui.view;

import android.os.Bundle;

import com.welrolix.model.SettingCellModel;
import com.welrolix.ui.activity.AddReceiveGoodAddressActivity;
import com.welrolix.ui.cell.ReceiveAddressCell;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

/** 收货地址的操作事件处理器 */
class ReceiveAddressOperateListener implements ReceiveAddressCell.OnOperateListener {
	final ReceiveAddressAdapter adapter;

	ReceiveAddressOperateListener(ReceiveAddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheck(SettingCellModel address) {
		TaskManager.getDefaultExecutor().execute(new WorkTask(
				adapter.owner.data.createSelectTask(address), (WorkTask.Callback) new DialogProcessView().setTimer(new SetDefaultAddressCallback(this))));
	}

	@Override
	public void onEdit(SettingCellModel address) {
		// indexOf gives -1 if the address is not among the items; the owner exposes this value
		// through getModifyAddressIndex.
		adapter.owner.modifyIndex = adapter.owner.data.items.indexOf(address);
		Bundle bundle = new Bundle();
		bundle.putSerializable("receiveGoodAddress", address.data);
		ActivityLauncher.startActivity(AddReceiveGoodAddressActivity.class, -1, bundle);
	}

	@Override
	public void onDelete(SettingCellModel address) {
		Dialogs.showAlert("删除地址", "确认删除收货地址？",
				new DeleteAddressConfirmListener(this, address));
	}
}
