/*
 * Search page model for lessons. area holds the search results, and refreshItems turns its lessons
 * into LessonSearchItem cells in items, tagging each with keyword. newLoadTask returns a
 * ListLoadTask bound to this page.
 */
package com.welrolix.page;

import com.welrolix.model2.LessonRoom;
import com.welrolix.model2.SearchResults;
import com.welrolix.model.LessonSearchItem;
import com.welrolix.ui.view.LessonSearchView;

import java.util.ArrayList;
import java.util.List;

public class LessonSearchPage extends BasePage {
	public String keyword;
	public SearchResults area = new SearchResults();
	public List<Object> items = new ArrayList<>();

	public com.solravia.android.loader.WorkTask.Worker newLoadTask() {
		return new ListLoadTask(this);
	}

	/**
	 * Rebuilds from scratch, so calling it again never duplicates cells. Each cell carries the
	 * current keyword.
	 */
	public void refreshItems() {
		items.clear();
		// Changing keyword later leaves existing cells with the old value until this runs again.
		for (LessonRoom room : area.getLessons()) {
			items.add(new LessonSearchItem(keyword, room));
		}
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return LessonSearchView.class;
	}
}
