/*
 * Page model holding the areas list that AreaLoadTask fills with titled sections, with
 * AreaListView as the view that consumes it.
 */
package com.welrolix.page;

import com.welrolix.ui.view.AreaListView;

import java.util.ArrayList;
import java.util.List;

public class AreaListPage extends BasePage {
	public List<Object> areas = new ArrayList<>();

	public com.solravia.android.loader.WorkTask.Worker newLoadTask() {
		return new AreaLoadTask(this);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return AreaListView.class;
	}
}
