/*
 * Lists farm records. onCreate starts a refresh task of a PagedListPage on the single-thread
 * executor, then sets the title. The task's InlineDataLoader fills the content frame and reports
 * to a FarmRecordViewListener.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.PagedListPage;
import com.welrolix.ui.view.FarmRecordView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 农记
 * */
public class FarmRecordActivity extends TitleContentActivity {
	private PagedListPage recordModel;
	FarmRecordView recordView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadRecords(savedInstanceState);
		setupTitle(savedInstanceState);
	}

	private void loadRecords(Bundle savedInstanceState) {
		recordModel = new PagedListPage();
		// The single-thread executor runs submitted tasks one at a time in submission order; the
		// title is set while this load may still be running.
		TaskManager.getSingleThreadExecutor().execute(new WorkTask(recordModel.newRefreshTask(), 
			(WorkTask.Callback) new InlineDataLoader(getContentFrame(), recordModel).setListener(new FarmRecordViewListener(this))));
	}

	private void setupTitle(Bundle savedInstanceState) {
		setTitle("农事记录");
	}
}
