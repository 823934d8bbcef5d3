/*
 * Shows the new-message notification settings screen. onCreate builds a MessageListPage and
 * submits its load task to the single-thread executor. An InlineDataLoader bound to the content
 * frame and the page receives the result, with NewMsgSettingViewCallback as its listener, and the
 * title is set afterwards.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.MessageListPage;
import com.welrolix.ui.view.NewMsgSettingView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

public class NewMsgSettingActivity extends TitleContentActivity{
	private MessageListPage model;
	NewMsgSettingView view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initModel(savedInstanceState);
		initTitle(savedInstanceState);
	}

	private void initModel(Bundle savedInstanceState) {
		model = new MessageListPage();
		// A single-thread executor runs the load off the main thread, one task at a time in
		// submission order.
		TaskManager.getSingleThreadExecutor().execute(new WorkTask(model.createLoadTask(),
				(WorkTask.Callback) new InlineDataLoader(getContentFrame(), model).setListener(new NewMsgSettingViewCallback(this))));
	}

	private void initTitle(Bundle savedInstanceState) {
		setTitle("新消息通知");
	}

}
