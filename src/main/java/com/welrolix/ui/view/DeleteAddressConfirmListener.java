/*
 * Handles the confirm button of the delete-address alert by running the page's delete task for the
 * chosen address on the default executor. Progress goes through a DialogProcessView whose result
 * is passed to DeleteAddressCallback, which reaches back here for the address and the owning view.
 */
package com.welrolix.ui.view;

import android.app.AlertDialog;

import com.welrolix.model.SettingCellModel;
import com.solravia.android.extends_ui.dialog.AlertCallback;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

/** 确认删除事件处理器 */
class DeleteAddressConfirmListener implements AlertCallback {
	final ReceiveAddressOperateListener handler;
	final SettingCellModel address;

	DeleteAddressConfirmListener(ReceiveAddressOperateListener handler, SettingCellModel address) {
		this.handler = handler;
		this.address = address;
	}

	@Override
	public void onConfirm(AlertDialog dialog) {
		TaskManager.getDefaultExecutor().execute(new WorkTask(
				handler.adapter.owner.data.createDeleteTask(address), (WorkTask.Callback) new DialogProcessView().setTimer(new DeleteAddressCallback(this))));
	}
}
