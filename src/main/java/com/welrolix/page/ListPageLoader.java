/*
 * Paged loader for OrderListPage. It loads one page of grow notes for the page's selected entry
 * and the cached user, records the pager's total on the task, and groups the notes into rows with
 * CategoryGrouper.
 */
package com.welrolix.page;

import com.welrolix.model2.GrowNote;
import com.welrolix.model2.User;
import com.welrolix.presentation.grouping.CategoryGrouper;

import java.util.List;

/**
 * 增量加载任务
 */
class ListPageLoader extends com.solravia.android.loader.PagedLoadTask.SimplePageLoader {
	final OrderListPage owner;

	ListPageLoader(OrderListPage owner) {
		this.owner = owner;
	}

	@Override
	protected void loadPage(com.solravia.android.loader.PagedLoadTask t, int page, int num, List<Object> items) throws Exception {
		User user = com.solravia.android.entity.EntityCache.getSerializable(User.class);
		// The pager is called before getCount, so the total set on t follows this fetch.
		List<GrowNote> notes = owner.pager.loadNotes(page, num, owner.selected.id, user.getUserId());
		t.setTotalCount(owner.pager.getCount());
		CategoryGrouper grouper = new CategoryGrouper();
		// When t.getMode() is 1, rows go into the passed list; otherwise they are grouped straight into
		// owner.rows.
		if (t.getMode() == 1) {
			grouper.groupAll(notes, items);
			// markEdges runs on the same list after groupAll, so it covers the rows just grouped.
			grouper.markEdges(items);
		} else {
			grouper.groupAll(notes, owner.rows);
			grouper.markEdges(owner.rows);
		}
	}
}
