/*
 * Same flow as the farm record screen, but with an OrderListPage: its loader runs on the
 * single-thread executor. The InlineDataLoader shows the result in the content frame and notifies
 * a FarmRecordForGoodViewListener. The title is set afterwards.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.OrderListPage;
import com.welrolix.ui.view.FarmRecordForGoodView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

public class FarmRecordForGoodActivity extends TitleContentActivity {
	private OrderListPage recordModel;
	FarmRecordForGoodView recordView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadRecords(savedInstanceState);
		setupTitle(savedInstanceState);
	}

	private void loadRecords(Bundle savedInstanceState) {
		recordModel = new OrderListPage();
		// The title is set after this call returns, while the load may still be running in the
		// background.
		TaskManager.getSingleThreadExecutor().execute(new WorkTask(recordModel.createLoader(), 
			(WorkTask.Callback) new InlineDataLoader(getContentFrame(), recordModel).setListener(new FarmRecordForGoodViewListener(this))));
	}

	private void setupTitle(Bundle savedInstanceState) {
		setTitle("分类查看");
	}
}
