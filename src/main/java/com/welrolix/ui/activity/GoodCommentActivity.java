/*
 * Product review screen: it sets its title, builds an evaluation page for the product id read from
 * the launch extras under "goodId", and attaches that page to the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.GoodEvaluationPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 商品评价
 */

public class GoodCommentActivity extends TitleContentActivity {
	private GoodEvaluationPage evaluationPage;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setTitle("商品评价");
	    evaluationPage = new GoodEvaluationPage();
		// The id is set before the page is attached, so the page holds it from the moment it is
		// attached.
		evaluationPage.goodsId = ActivityLauncher.getExtras().getString("goodId");
		DimenUtils.attachModel(evaluationPage, getContentFrame());
    }

}
