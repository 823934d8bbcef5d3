/*
 * Shows the first registration step under the title 注册 by attaching a new ForgetPasswordPage to
 * the content frame through DimenUtils.attachModel.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.ForgetPasswordPage;
import com.solravia.android.extends_ui.DimenUtils;

public class NewUserRegist1Activity extends TitleContentActivity {
	private ForgetPasswordPage registerModel;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitle("注册");
		registerModel = new ForgetPasswordPage();
		DimenUtils.attachModel(registerModel, getContentFrame());
	}
}
