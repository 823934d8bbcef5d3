/*
 * Run on the UI thread once every share send has reported and at least one failed: closes the
 * sending dialog, resets both counters and the failure flag, then shows a failure dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class ShareFailureRunnable implements Runnable {
	final ShareCallback owner;
	ShareFailureRunnable(ShareCallback owner) { this.owner = owner; }

	@Override
	public void run() {
		owner.activity.sendingDialog.dismiss();
		owner.activity.messageCount = 0;
		owner.activity.unusedCount = 0;
		owner.activity.shareFailed = false;
		new LoadingDialog(owner.activity, null, "分享失败", null, new ShareFailureDialogListener(this), false, true).show();
	}
}
