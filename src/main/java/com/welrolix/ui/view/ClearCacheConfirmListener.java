/*
 * Runs after the user confirms the clear-cache alert: builds the clear task from the settings page
 * data, runs it on the default executor behind a progress dialog, and hands success to
 * ClearCacheCallback.
 */
package com.welrolix.ui.view;

import android.app.AlertDialog;

import com.solravia.android.extends_ui.dialog.AlertCallback;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

class ClearCacheConfirmListener implements AlertCallback {
	final SettingView view;

	ClearCacheConfirmListener(SettingView view) {
		this.view = view;
	}

	@Override
	public void onConfirm(AlertDialog dialog) {
		TaskManager.getDefaultExecutor().execute(new WorkTask(view.data.createClearCacheTask(view.getContext()), (WorkTask.Callback) new DialogProcessView().setTimer(new ClearCacheCallback(this))));
	}
}
