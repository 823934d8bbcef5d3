package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.app.vm.GoodEvaluateVM;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 商品评价列表
 */
public class GoodEvaluateActivity extends TitleContentActivity {
	private GoodEvaluateVM model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("商品评价");
		model = new GoodEvaluateVM();
		// Read before attachModel so the model has the id when attached; a missing key gives null.
		model.goodId = ActivityLauncher.getExtras().getString("goodId");
		DimenUtils.attachModel(model, getContentFrame());
	}
}
