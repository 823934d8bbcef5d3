package com.welrolix.page;

import com.welrolix.model2.GrowNote;
import com.welrolix.model2.User;
import com.welrolix.presentation.helper.CategoryGrouper;

import java.util.List;

/**
 * 增量加载模型
 */
class PagedListLoader extends com.solravia.android.d.e_2.c_2 {
	final PagedListPage owner;

	PagedListLoader(PagedListPage owner) {
		this.owner = owner;
	}

	@Override
	protected void a(com.solravia.android.d.e_2 t, int page, int num, List<Object> items) throws Exception {
		User user = com.solravia.android.b.a_2.d(User.class);
		// Unlike ListPageLoader, there is no category filter here: only page, size and user id. A
		// null user throws.
		List<GrowNote> notes = owner.params.loadNotes(page, num, user.getUserId());
		t.b(owner.params.getCount());
		CategoryGrouper grouper = new CategoryGrouper();
		// When t.d() is 1, rows go into the passed list; otherwise into owner.items.
		if (t.d() == 1) {
			grouper.groupAll(notes, items);
			grouper.markEdges(items);
		} else {
			grouper.groupAll(notes, owner.items);
			grouper.markEdges(owner.items);
		}
	}
}
