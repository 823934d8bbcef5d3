/*
 * Opens a refund request screen for an order passed in launcher extras under "order": the order is
 * put on a PhotoPickerPage, a RefundView is built from it and attached to the content frame, and
 * the title bar's "完成" button is wired to an AskRefundRightButtonListener.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.model2.Order;
import com.welrolix.page.PhotoPickerPage;
import com.welrolix.ui.view.RefundView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

// 申请退款
public class AskRefundActivity extends TitleRightButtonActivity {
	private PhotoPickerPage refundAdapter;
	RefundView refundView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("申请退款");
		refundAdapter = new PhotoPickerPage();
		// getExtras is dereferenced directly, so this screen must always be launched with extras
		// that hold the order.
		refundAdapter.repository = (Order) ActivityLauncher.getExtras().getSerializable("order");
		refundView = (RefundView) DimenUtils.createView(refundAdapter);
		DimenUtils.attachView(refundView, getContentFrame(), true);
		setRightText2("完成");
		setRightButtonListener(new AskRefundRightButtonListener(this));
	}
	
}
