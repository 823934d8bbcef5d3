/*
 * Tag page: reads the LessonCategory stored under "lessonCategory" in the launch extras, then runs
 * the FavoritePage task for it on the default executor. An InlineDataLoader renders the result
 * into the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.model2.LessonCategory;
import com.welrolix.page.FavoritePage;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 课程标签页面.
 *
 */
public class LessonCategoryActivity extends TitleContentActivity {

	private FavoritePage favoritePage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("标签");
		// 加载数据
		favoritePage = new FavoritePage();
		LessonCategory lessonCategory = (LessonCategory) ActivityLauncher.getExtras().getSerializable("lessonCategory");
		TaskManager.getDefaultExecutor().execute(new WorkTask(favoritePage.newFavoriteTask(lessonCategory), new InlineDataLoader(getContentFrame(), favoritePage)));
	}
}
