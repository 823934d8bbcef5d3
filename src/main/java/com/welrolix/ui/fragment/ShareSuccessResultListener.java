/*
 * Result callback for the share-success dialog. It keeps the runnable that showed the dialog but
 * takes no action on the result.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareSuccessResultListener implements LoadingDialog.DialogResultListener
{
	final ShareSuccessRunnable2 runnable;
	
	ShareSuccessResultListener(ShareSuccessRunnable2 runnable)
	{
		this.runnable=runnable;
	}
	
	@Override
	public void onResult(boolean confirmed, Bundle data) {
		
		
	}
	
}
