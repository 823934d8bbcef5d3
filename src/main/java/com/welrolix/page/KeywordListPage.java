/*
 * Page holding the hot search keywords that its load task fills, shown through HotWordSearchView.
 */
package com.welrolix.page;

import com.welrolix.ui.view.HotWordSearchView;

import java.util.ArrayList;
import java.util.List;

public class KeywordListPage extends BasePage {
	public List<String> keywords = new ArrayList<>();

	/**
	 * Each call returns a new worker bound to this page.
	 */
	public com.solravia.android.loader.WorkTask.Worker newLoadTask() {
		return new KeywordLoadTask(this);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return HotWordSearchView.class;
	}
}
