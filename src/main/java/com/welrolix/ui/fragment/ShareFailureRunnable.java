/*
 * Runs on the UI thread after the last send of a share batch when any send failed. It closes the
 * sending dialog and resets the fragment's counters and failure flag, so the next batch starts
 * clean. Then it shows a share-failure dialog.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.view.LoadingDialog;

class ShareFailureRunnable implements Runnable
{
	 final ShareProgressCallback callback;
	 
	 ShareFailureRunnable(ShareProgressCallback callback)
	 {
		 this.callback=callback;
	 }

	@Override
	public void run() {
		 callback.fragment.sendingDialog.dismiss();
         callback.fragment.pendingCount = 0;
         callback.fragment.tabIndex = 0;
         callback.fragment.shareFailed = false;
         new LoadingDialog(callback.fragment.getActivity(),
         		null,"分享失败", null, new ShareFailureResultListener(this), false, true).show();
		
	}

}
