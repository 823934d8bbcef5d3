package com.welrolix.page;

import com.welrolix.model2.LessonCategory;
import com.welrolix.model.ShopCellModel;

import java.util.List;

class FavoriteLoadTask implements com.solravia.android.d.a_2.b_2 {
	final FavoritePage owner;
	final LessonCategory category;

	FavoriteLoadTask(FavoritePage page, LessonCategory category) {
		owner = page;
		this.category = category;
	}

	@Override
	public void a(com.solravia.android.d.a_2 task) {
		try {
			task.a("正在加载...");
			// Each child becomes one ShopCellModel appended after the existing favorites; a null
			// result throws.
			List<LessonCategory> children = owner.request.markSelected(category);
			for (LessonCategory child : children) {
				owner.favorites.add(new ShopCellModel(child));
			}
			task.b("加载成功");
		} catch (Exception ex) {
			task.c(ex.getMessage());
		}
	}
}
