/*
 * Receives the loading dialog's result for ChoosePayWayActivity. onResult leaves the activity
 * unchanged, whatever the cancel flag and result bundle hold.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PayResultCallback implements LoadingDialog.DialogResultListener {
	final ChoosePayWayActivity activity;

	PayResultCallback(ChoosePayWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean isCanceling, Bundle result) {
	}
}
