/*
 * Dialog result listener for DynamicDetailActivity that ignores the result, so confirming or
 * cancelling the LoadingDialog does nothing further.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class DynamicDetailDialogListenerA implements LoadingDialog.DialogResultListener {
	final DynamicDetailActivity activity;
	DynamicDetailDialogListenerA(DynamicDetailActivity activity) { this.activity = activity; }

	@Override
	public void onResult(boolean isConfirm, Bundle arg) { }
}
