/*
 * Shows the screen that follows a successful shop opening. initModel builds a SettingsPage,
 * creates its view through DimenUtils.createView and attaches it to the content frame, and then
 * initTitle sets the title.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.SettingsPage;
import com.welrolix.ui.view.OpenShopSuccessView;
import com.solravia.android.extends_ui.DimenUtils;

public class OpenShopSuccessActivity extends TitleContentActivity{
	private SettingsPage model;
	private OpenShopSuccessView successView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initModel(savedInstanceState);
		initTitle(savedInstanceState);
	}

	private void initModel(Bundle savedInstanceState) {
		model = new SettingsPage();
		// The cast requires createView to return an OpenShopSuccessView for a SettingsPage; any
		// other view type throws ClassCastException here.
		successView = (OpenShopSuccessView) DimenUtils.createView(model);
		DimenUtils.attachView(successView, getContentFrame(), true);
	}

	private void initTitle(Bundle savedInstanceState) {
        setTitle("开店成功");
	}
}
