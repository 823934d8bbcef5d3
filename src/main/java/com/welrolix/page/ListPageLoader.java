package com.welrolix.page;

import com.welrolix.model2.GrowNote;
import com.welrolix.model2.User;
import com.welrolix.presentation.helper.CategoryGrouper;

import java.util.List;

/**
 * 增量加载任务
 */
class ListPageLoader extends com.solravia.android.d.e_2.c_2 {
	/**
	 * Rows are grouped into this page's list when the load is not on its first page.
	 */
	final OrderListPage owner;

	ListPageLoader(OrderListPage owner) {
		this.owner = owner;
	}

	@Override
	protected void a(com.solravia.android.d.e_2 t, int page, int num, List<Object> items) throws Exception {
		User user = com.solravia.android.b.a_2.d(User.class);
		// Filters by the owner's selected category id and the current user; a null user throws
		// here.
		List<GrowNote> notes = owner.pager.loadNotes(page, num, owner.selected.id, user.getUserId());
		t.b(owner.pager.getCount());
		CategoryGrouper grouper = new CategoryGrouper();
		// When t.d() is 1, rows go into the passed list; otherwise they are grouped straight into
		// owner.rows.
		if (t.d() == 1) {
			grouper.groupAll(notes, items);
			grouper.markEdges(items);
		} else {
			grouper.groupAll(notes, owner.rows);
			grouper.markEdges(owner.rows);
		}
	}
}
