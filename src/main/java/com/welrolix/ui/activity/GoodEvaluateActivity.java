/*
 * Opens the product-review list: the goods id stored under "goodId" in the launcher extras is set
 * on a GoodEvaluationPage before that page is attached to the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.GoodEvaluationPage;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 商品评价列表
 */
public class GoodEvaluateActivity extends TitleContentActivity {
	private GoodEvaluationPage model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("商品评价");
		model = new GoodEvaluationPage();
		model.goodsId = ActivityLauncher.getExtras().getString("goodId");
		DimenUtils.attachModel(model, getContentFrame());
	}
}
