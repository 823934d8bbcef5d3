/*
 * Hosts the screen for creating an event. onCreate builds a CreateActivityVM, lets DimenUtils
 * create its CreateActivityView and attaches that view to the content container. The title bar's
 * right-hand button then calls submit on that view.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.app.vm.CreateActivityVM;
import com.welrolix.ui.view.CreateActivityView;
import com.solravia.android.extends_ui.DimenUtils;

public class CreateActivityActivity extends BaseSearchActivity implements BaseSearchActivity.SearchListener {
	private CreateActivityView contentView;
	private CreateActivityVM model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("创建见证活动");
		setRightButtonText("创建");
		setSearchListener(this);
		model = new CreateActivityVM();
		// The cast assumes DimenUtils.createView returns a CreateActivityView for this model type.
		contentView = (CreateActivityView) DimenUtils.createView(model);
		DimenUtils.attachView(contentView, getContentContainer(), true);
	}

	@Override
	public void onRightButtonClick(View v) {
		contentView.submit();
	}
}
