/*
 * Result callback for a CommunityFragment dialog. onResult ignores both the flag and the bundle.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareResultListener2 implements LoadingDialog.DialogResultListener {
	
	final CommunityFragment fragment;

	ShareResultListener2(CommunityFragment fragment) {
		this.fragment = fragment;
		}
	
	@Override
	public void onResult(boolean success, Bundle data) {
	
		}
	}
