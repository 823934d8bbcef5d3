/*
 * Result listener for the share-success dialog; it ignores confirm and cancel, so closing it has
 * no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessDialogListener implements LoadingDialog.DialogResultListener {
	final ShareSuccessRunnable2 owner;
	ShareSuccessDialogListener(ShareSuccessRunnable2 owner) { this.owner = owner; }

	@Override
	public void onResult(boolean isConfirm, Bundle arg) { }
}
