/*
 * Searches goods by typed text and shows either a result view or an empty-result view in the
 * content layout. onCreate creates the query object, task queue and empty-page model, registers
 * the text-search listener, and prefills the search box from the launcher extras. Each search
 * resets the query state and runs a PagedLoadTask on the default executor. SearchCallback then
 * picks the view by whether searchParams.items is empty.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.PasswordTipPage;
import com.welrolix.page.SubCategoryPage;
import com.welrolix.ui.view.EmptySearchView;
import com.welrolix.ui.view.GoodSearchView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.TaskQueue;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;
import com.solravia.android.loader.ui.ResultCallback;
import com.umeng.analytics.MobclickAgent;

public class GoodSearchActivity extends SearchActivity2 {
	/**
	 * Holds the query text and the item list that the load task fills and SearchCallback reads.
	 */
	SubCategoryPage searchParams;
	private GoodSearchView resultView;
	private EmptySearchView emptyView;
	private PasswordTipPage emptyResult;
	TaskQueue searchPresenter;

	/*****************************生命周期*******************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		searchPresenter = new TaskQueue();
		searchParams = new SubCategoryPage();
		emptyResult = new PasswordTipPage();

		setTextSearchListener(new TextSearchListener() {
			@Override
			public void onTextSearched(String text) {
				GoodSearchActivity.this.hideSoftKeyboard();
				// Resetting the page and clearing the items first keeps rows from a previous
				// search out of the new result.
				searchParams.page = 1;
				searchParams.subCategoryId = text;
				searchParams.items.clear();
				PagedLoadTask task = new PagedLoadTask(searchParams.items, 1, 20, searchParams.newPagingLoader());
				task.refresh((PagedLoadTask.PagedCallback) new SilentProcessView().setTimer(new SearchCallback()));
				searchPresenter.submit(task);
				// The same task is both submitted to searchPresenter and run on the default
				// executor.
				TaskManager.getDefaultExecutor().execute(task);
			}
		});

		searchParams.page = 1;

		// Only the box text is prefilled from the "searchContent" extra; subCategoryId stays null
		// when there are no extras.
		Bundle mBundle = ActivityLauncher.getExtras();
		if(mBundle != null) {
			searchParams.subCategoryId = mBundle.getString("searchContent");
			searchEditText.setText(searchParams.subCategoryId);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics expects onResume and onPause to be paired, which onPause below does.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/*****************************生命周期*******************************/

	class SearchCallback extends ResultCallback {
		@Override
		public void onSuccess(Object result) {

			// A successful load with zero items is handled as a failure and shows the empty view.
			if (searchParams.items.size() > 0) {
				resultView = (GoodSearchView) DimenUtils.createView(resultView, searchParams);
				DimenUtils.attachView(resultView, GoodSearchActivity.this.getContentLayout(), true);
			} else {
				onFailure(result);
			}
		
		}
	
		@Override
		public void onFailure(Object result) {
			// The empty view is built from emptyResult, a fixed page object created once in
			// onCreate.
			emptyView = (EmptySearchView) DimenUtils.createView(emptyView, emptyResult);
			DimenUtils.attachView(emptyView, GoodSearchActivity.this.getContentLayout(), true);
		}
	
	}

}
