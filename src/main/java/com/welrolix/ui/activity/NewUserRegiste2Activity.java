/*
 * Shows the second registration step. onCreate creates a RegisterPage, seeds its phone from the
 * launch extras and attaches it to the content frame. onResume and onPause report the screen to
 * the analytics agent.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.RegisterPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import com.umeng.analytics.MobclickAgent;

public class NewUserRegiste2Activity extends TitleContentActivity{
	private RegisterPage registerModel;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitle("注册");
		registerModel = new RegisterPage();
		// getExtras is used without a null check, so this activity must be started with extras; a
		// missing mobile key leaves phone null.
		registerModel.phone = ActivityLauncher.getExtras().getString("mobile");
		DimenUtils.attachModel(registerModel, getContentFrame());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
