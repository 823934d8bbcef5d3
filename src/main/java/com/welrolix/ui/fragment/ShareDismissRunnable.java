/*
 * Closes the given loading dialog and then notifies the controller fragment through
 * onDialogDismissed, in that order.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.view.LoadingDialog;

class ShareDismissRunnable implements Runnable {
	
	 final PgsListFragment controller;
	
	final LoadingDialog dialog;

	ShareDismissRunnable(PgsListFragment controller,LoadingDialog dialog) {
		this.controller = controller;
		this.dialog=dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		controller.onDialogDismissed();
		
		}
	}
