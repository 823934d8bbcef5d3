/*
 * Shows a list of areas: an AreaListPage supplies the load task, and an InlineDataLoader renders
 * its result into the content frame, all run on the default executor.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.AreaListPage;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 热门城市列表.
 *
 */
public class HotCityActivit extends TitleContentActivity {

	private AreaListPage cityLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("地区");
		// 请求数据并展示
		cityLoader = new AreaListPage();
		TaskManager.getDefaultExecutor().execute(new WorkTask(cityLoader.newLoadTask(), new InlineDataLoader(getContentFrame(), cityLoader)));
	}
	
}
