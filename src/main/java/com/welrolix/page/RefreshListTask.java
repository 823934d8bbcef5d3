package com.welrolix.page;

import com.welrolix.model2.GrowNote;
import com.welrolix.model2.User;
import com.welrolix.presentation.grouping.CategoryGrouper;

import java.util.List;

/**
 * 初次加载+刷新模型
 */
class RefreshListTask implements com.solravia.android.loader.WorkTask.Worker {
	final PagedListPage owner;

	RefreshListTask(PagedListPage owner) {
		this.owner = owner;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在加载...");
			User user = com.solravia.android.entity.EntityCache.getSerializable(User.class);
			// Always fetches page 1 with 20 items. The rows are replaced after the fetch, so a failed
			// request keeps the old rows.
			List<GrowNote> notes = owner.params.loadNotes(1, 20, user.getUserId());
			// Grouped here, then swapped in on the main thread, where the list's adapter is notified.
			List<Object> rows = new java.util.ArrayList<>();
			CategoryGrouper grouper = new CategoryGrouper();
			grouper.groupAll(notes, rows);
			grouper.markEdges(rows);
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new ReplaceRowsTask(owner.items, rows));
			task.notifySuccess("加载完成");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
