/*
 * Result listener for the share-failure dialog; confirm and cancel are both ignored, so closing it
 * triggers nothing more.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareFailureDialogListener implements LoadingDialog.DialogResultListener {
	final ShareFailureRunnable owner;
	ShareFailureDialogListener(ShareFailureRunnable owner) { this.owner = owner; }

	@Override
	public void onResult(boolean isConfirm, Bundle arg) { }
}
