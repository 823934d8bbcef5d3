/*
 * Screen for entering a food circulation license code or similar. DimenUtils builds a
 * FoodLicenseView from a DefaultItemPage and attaches it to the content frame. The right title
 * button, labeled 完成, calls the view's submit.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.page.DefaultItemPage;
import com.welrolix.ui.view.FoodLicenseView;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 食品流通许可证编码或其它
 * */
public class FoodLicenseActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
	private FoodLicenseView licenseView;
	private DefaultItemPage licenseModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("食品流通许可证编码或其它");
		setRightText2("完成");
		setRightButtonListener(this);
		licenseModel = new DefaultItemPage();
		// The cast requires DimenUtils.createView to return a FoodLicenseView for this model.
		licenseView = (FoodLicenseView) DimenUtils.createView(licenseModel);
		DimenUtils.attachView(licenseView, getContentFrame(), true);
	}

	@Override
	public void onRightButtonClick(View view) {
		licenseView.submit();
	}
}
