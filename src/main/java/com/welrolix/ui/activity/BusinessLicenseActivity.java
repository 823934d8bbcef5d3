/*
 * Shows a business licence upload screen: an AttachmentPage backs a LicenseView attached to the
 * content frame, and the title bar's "完成" button, handled by this activity, calls the view's
 * submit.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.page.AttachmentPage;
import com.welrolix.ui.view.LicenseView;
import com.solravia.android.extends_ui.DimenUtils;

// 营业执照
public class BusinessLicenseActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
	private AttachmentPage licenseAdapter;
	private LicenseView licenseView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("营业执照");
		setRightText2("完成");
		setRightButtonListener(this);
		licenseAdapter = new AttachmentPage();
		licenseView = (LicenseView) DimenUtils.createView(licenseAdapter);
		DimenUtils.attachView(licenseView, getContentFrame(), true);
	}

	@Override
	public void onRightButtonClick(View v) {
		licenseView.submit();
	}
}
