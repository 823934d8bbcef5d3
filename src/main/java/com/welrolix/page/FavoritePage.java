/*
 * Page model for a category picker. request is the loader that FavoriteLoadTask calls, and
 * favorites collects the rows that task builds for LessonCategoryView.
 */
package com.welrolix.page;

import com.welrolix.model2.LessonCategory;
import com.welrolix.model2.LessonCategoryLoader;
import com.welrolix.ui.view.LessonCategoryView;

import java.util.ArrayList;
import java.util.List;

public class FavoritePage extends BasePage {
	public LessonCategoryLoader request = new LessonCategoryLoader();
	public List<com.solravia.android.extends_ui.item.ConsumerTypeProvider> favorites = new ArrayList<>();

	/**
	 * Each call makes a new task bound to this page and to the given category.
	 */
	public com.solravia.android.loader.WorkTask.Worker newFavoriteTask(LessonCategory category) {
		return new FavoriteLoadTask(this, category);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return LessonCategoryView.class;
	}
}
