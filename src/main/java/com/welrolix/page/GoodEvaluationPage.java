/*
 * Page state for goods evaluations. goodsId selects the item, maxId is read and rewritten by each
 * GoodEvaluationLoader page, and comments holds the rows for GoodEvaluateView.
 */
package com.welrolix.page;

import com.welrolix.ui.view.GoodEvaluateView;

import java.util.ArrayList;
import java.util.List;

public class GoodEvaluationPage extends BasePage {
	public List<Object> comments = new ArrayList<>();
	public String goodsId;
	public String maxId;

	public com.solravia.android.loader.PagedLoadTask.SimplePageLoader newLoadTask() {
		return new GoodEvaluationLoader(this);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return GoodEvaluateView.class;
	}
}
