/*
 * Closes the sending dialog, zeroes both share counters and shows a success dialog; shareFailed
 * needs no reset because ShareCallback chooses this only while it is false.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessRunnable2 implements Runnable {
	final ShareCallback owner;
	ShareSuccessRunnable2(ShareCallback owner) { this.owner = owner; }

	@Override
	public void run() {
		owner.activity.sendingDialog.dismiss();
		owner.activity.messageCount = 0;
		owner.activity.unusedCount = 0;
		new LoadingDialog(owner.activity, null, "分享成功", null, new ShareSuccessDialogListener(this), false, true).show();
	}
}
