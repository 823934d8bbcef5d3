/*
 * Result callback for the share-failure dialog. It keeps the runnable that opened the dialog but
 * does nothing with the result.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareFailureResultListener implements LoadingDialog.DialogResultListener
{
	
	final ShareFailureRunnable runnable;
	
	ShareFailureResultListener(ShareFailureRunnable runnable)
	{
		this.runnable=runnable;
	}

	@Override
	public void onResult(boolean confirmed, Bundle data) {
	
		
	}

}
