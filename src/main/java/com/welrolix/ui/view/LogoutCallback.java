/*
 * Handles a successful logout task from SettingView: toasts the returned message, opens the
 * username/password login screen with a bundle carrying from=1, then finishes SettingActivity.
 */
package com.welrolix.ui.view;

import android.os.Bundle;

import com.welrolix.ui.activity.SettingActivity;
import com.welrolix.ui.activity.UsernamePasswordLoginActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;

class LogoutCallback extends ResultCallback {
	final SettingView view;

	LogoutCallback(SettingView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(Object result) {
		DimenUtils.showToast((String) result);
		Bundle bundle = new Bundle();  
		bundle.putInt("from", 1);
		ActivityLauncher.startActivity(UsernamePasswordLoginActivity.class, -1, bundle);
		ActivityLauncher.finishActivity(SettingActivity.class);
	}
}
