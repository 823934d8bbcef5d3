/*
 * Load-more loader for PagedListPage. It fetches a page of grow notes for the cached user through
 * params, sets the task's total from params' count, and groups the notes into rows.
 */
package com.welrolix.page;

import com.welrolix.model2.GrowNote;
import com.welrolix.model2.User;
import com.welrolix.presentation.grouping.CategoryGrouper;

import java.util.List;

/**
 * 增量加载模型
 */
class PagedListLoader extends com.solravia.android.loader.PagedLoadTask.SimplePageLoader {
	final PagedListPage owner;

	PagedListLoader(PagedListPage owner) {
		this.owner = owner;
	}

	@Override
	protected void loadPage(com.solravia.android.loader.PagedLoadTask t, int page, int num, List<Object> items) throws Exception {
		User user = com.solravia.android.entity.EntityCache.getSerializable(User.class);
		List<GrowNote> notes = owner.params.loadNotes(page, num, user.getUserId());
		t.setTotalCount(owner.params.getCount());
		CategoryGrouper grouper = new CategoryGrouper();
		// When t.getMode() is 1, rows go into the passed list; otherwise into owner.items.
		if (t.getMode() == 1) {
			grouper.groupAll(notes, items);
			// markEdges runs on the same list after groupAll, so it covers the rows just grouped.
			grouper.markEdges(items);
		} else {
			grouper.groupAll(notes, owner.items);
			grouper.markEdges(owner.items);
		}
	}
}
