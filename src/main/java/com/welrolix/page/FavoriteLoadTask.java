/*
 * Worker that asks the page's request loader to mark the given category selected. It then appends
 * a ShopCellModel to favorites for each child category returned.
 */
package com.welrolix.page;

import com.welrolix.model2.LessonCategory;
import com.welrolix.model.ShopCellModel;

import java.util.List;

class FavoriteLoadTask implements com.solravia.android.loader.WorkTask.Worker {
	final FavoritePage owner;
	final LessonCategory category;

	FavoriteLoadTask(FavoritePage page, LessonCategory category) {
		owner = page;
		this.category = category;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在加载...");
			List<LessonCategory> children = owner.request.markSelected(category);
			// Children are appended after whatever favorites already holds, because nothing here
			// clears it.
			for (LessonCategory child : children) {
				owner.favorites.add(new ShopCellModel(child));
			}
			task.notifySuccess("加载成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
