package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

// 分享
class ShareCallback implements EMCallBack {
	final DynamicDetailActivity activity;
	ShareCallback(DynamicDetailActivity activity) { this.activity = activity; }

	/**
	 * Success and error each count once. Whichever callback brings unusedCount up to messageCount
	 * shows the dialog on the UI thread: failure if any send failed.
	 */
	@Override
	public void onSuccess() {
		activity.unusedCount++;
		if (activity.unusedCount == activity.messageCount) {
			activity.runOnUiThread(activity.shareFailed ? new ShareFailureRunnable(this) : new ShareSuccessRunnable2(this));
		}
	}

	@Override
	public void onError(int i, String s) {
		activity.shareFailed = true;
		activity.unusedCount++;
		if (activity.unusedCount == activity.messageCount) {
			activity.runOnUiThread(new ShareFailureRunnable(this));
		}

	}

	@Override
	public void onProgress(int i, String s) { }
}
