/*
 * Screen for publishing a farm record. initModel creates a CropPostPage and runs its crop-loading
 * task on the single-thread executor. The task's InlineDataLoader fills the content frame and
 * reports to AddFarmRecordViewListener. initViews then sets the title and a "发布" button, which is
 * handled by AddFarmRecordRightButtonListener.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.CropPostPage;
import com.welrolix.ui.view.AddFarmRecordView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 发布农事记录
 */
public class AddFarmRecordActivity extends TitleRightButtonActivity {
	// ================================================== Model变量 ==================================================
	private CropPostPage recordModel;
	// ================================================== View变量 ==================================================
	AddFarmRecordView recordView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initModel(savedInstanceState);
		initViews(savedInstanceState);
	}
	
	private void initModel(Bundle savedInstanceState) {
		recordModel = new CropPostPage();
		// setListener's return value is cast back to WorkTask.Callback, so the configured loader
		// itself acts as the task's callback.
		TaskManager.getSingleThreadExecutor().execute(new WorkTask(recordModel.createLoadCropsTask(), (WorkTask.Callback) new InlineDataLoader(getContentFrame(), recordModel).setListener(new AddFarmRecordViewListener(this))));
	}
	
	private void initViews(Bundle savedInstanceState) {
		setTitle("记农事");
		setRightText2("发布");
		setRightButtonListener(new AddFarmRecordRightButtonListener(this));
	}
}
