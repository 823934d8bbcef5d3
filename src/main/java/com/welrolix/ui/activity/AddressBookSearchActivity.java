/*
 * Searches the address book. The activity is its own TextSearchListener. Each submitted keyword is
 * stored in searchModel, and a new search task is both submitted to the TaskQueue and run on the
 * default executor. AddressBookSearchTabListener, attached through SilentProcessView, then shows
 * an empty-result view or the result view in the content layout. Resume and pause are reported to
 * Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.AddressBookSearchModel;
import com.welrolix.page.PasswordTipPage;
import com.welrolix.ui.view.AddressBookSearchView;
import com.welrolix.ui.view.EmptySearchView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.TaskQueue;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

public class AddressBookSearchActivity extends SearchActivity2 implements
		SearchActivity2.TextSearchListener {
	private PasswordTipPage listModel;
	private AddressBookSearchModel searchModel;
	private TaskQueue requestManager;
	private EmptySearchView listView;
	private AddressBookSearchView resultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTextSearchListener(this);

		requestManager = new TaskQueue();
		searchModel = new AddressBookSearchModel();
		listModel = new PasswordTipPage();
	}

	@Override
	public void onTextSearched(String keyword) {
		// Set before newSearchTask is called, because the task is created from this model.
		searchModel.keyword = keyword;
		// The callback is passed to SilentProcessView through setTimer. The return value is cast
		// back to WorkTask.Callback so it acts as the task's callback.
		WorkTask task = new WorkTask(searchModel.newSearchTask(), (WorkTask.Callback) new SilentProcessView().setTimer(new AddressBookSearchTabListener()));
		requestManager.submit(task);
		TaskManager.getDefaultExecutor().execute(task);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	class AddressBookSearchTabListener extends com.solravia.android.loader.ui.ResultCallback {
		public AddressBookSearchTabListener() {
		}

		@Override
		public void onFailure(Object params) {
			// The current listView is passed in and the returned view stored back, so every
			// failure reuses this field before the view is attached to the content layout.
			listView = (EmptySearchView) DimenUtils.createView(listView, listModel);
			DimenUtils.attachView(listView, getContentLayout(), true);
		}

		@Override
		public void onSuccess(Object params) {
			// On success it renders searchModel, the same model that received the keyword.
			resultView = (AddressBookSearchView) DimenUtils.createView(resultView, searchModel);
			DimenUtils.attachView(resultView, getContentLayout(), true);
		}
	}
}
