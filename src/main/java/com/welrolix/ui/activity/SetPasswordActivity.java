/*
 * Hosts the set-password form under a title bar. onCreate attaches a SetPasswordPage to the
 * content frame, and the right-hand "complete" button only posts a
 * SetPasswordView.SetPasswordEvent on the default EventBus; this activity never reads the form
 * fields itself. onResume and onPause report the screen to MobclickAgent.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.R;
import com.welrolix.page.SetPasswordPage;
import com.welrolix.ui.view.SetPasswordView;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置密码
 */
public class SetPasswordActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
	private SetPasswordPage form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setTitle(getString(R.string.set_password_title_str));
		setRightText2(getString(R.string.set_password_complete_str));
		setRightButtonListener(this);

		form = new SetPasswordPage();
		com.solravia.android.extends_ui.DimenUtils.attachModel(form, getContentFrame());
    }

	@Override
	public void onRightButtonClick(View view) {
		com.solravia.android.ulfybus.EventBus.getDefault().post(new SetPasswordView.SetPasswordEvent());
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
