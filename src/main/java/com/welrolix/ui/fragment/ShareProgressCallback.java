/*
 * Counts completions of a batch of sends through counters kept on the fragment. Each success or
 * error increments tabIndex. When tabIndex reaches pendingCount, the matching result runnable is
 * posted to the UI thread.
 */
package com.welrolix.ui.fragment;

import com.hyphenate.EMCallBack;

class ShareProgressCallback implements EMCallBack
{
	final CommunityFragment fragment;
	
	ShareProgressCallback(CommunityFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onSuccess() {
		fragment.tabIndex++;
        // Example: with pendingCount 3, only the third completion gets here. If an earlier call
        // went through onError, shareFailed selects the failure runnable.
        if (fragment.tabIndex == fragment.pendingCount) {
            fragment.getActivity().runOnUiThread(fragment.shareFailed ? new ShareFailureRunnable(this) : new ShareSuccessRunnable2
            		(this));
        }
	}

	@Override
	public void onError(int code, String message) {
		fragment.shareFailed = true;
		fragment.tabIndex++;
        if (fragment.tabIndex == fragment.pendingCount) {
            fragment.getActivity().runOnUiThread(new ShareFailureRunnable(this));
        }
	}

	@Override
	public void onProgress(int progress, String status) {
		
	}

}
