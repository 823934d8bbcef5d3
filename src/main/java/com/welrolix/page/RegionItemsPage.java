package com.welrolix.page;

import com.welrolix.model2.LessonRoom;
import com.welrolix.model2.SearchResults;
import com.welrolix.presentation.cell.LessonRoomCellModel;
import com.welrolix.ui.view.RegionItemsView;

import java.util.ArrayList;
import java.util.List;

public class RegionItemsPage extends BasePage {
	public String region;
	public SearchResults area = new SearchResults();
	public List<Object> items = new ArrayList<>();

	public com.solravia.android.d.a_2.b_2 newLoadTask() {
		return new ListLoadTask(this);
	}

	/**
	 * Rebuilds from scratch, so calling it again never duplicates cells. Each cell carries the
	 * current region.
	 */
	public void refreshItems() {
		items.clear();
		for (LessonRoom room : area.getLessons()) {
			items.add(new LessonRoomCellModel(region, room));
		}
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.g.b_2> a() {
		return RegionItemsView.class;
	}
}
