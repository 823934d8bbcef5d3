/*
 * Search screen on top of SearchActivity2 that creates its search page, history page and text
 * listener, and can prefill the search box from the launch extras. SearchResultCallback swaps the
 * content area to a result view on success and to a history view on failure, keeping each view in
 * a field across searches. The Umeng MobclickAgent calls in onResume and onPause are paired for
 * session statistics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.PasswordTipPage;
import com.welrolix.page.SearchHistoryPage;
import com.welrolix.ui.view.EmptySearchView;
import com.welrolix.ui.view.ShopSearchView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.TaskQueue;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.util.NumberFormatter;
import com.umeng.analytics.MobclickAgent;

public class ShopSearchActivity extends SearchActivity2 {

	SearchHistoryPage searchRequest;
	
	private ShopSearchView searchResultView;
	
	private EmptySearchView historyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		searchHelper = new TaskQueue();
		searchRequest=new SearchHistoryPage();
		// requestHistory is declared further down but is set here along with the other fields so
		// the callbacks can use it.
		requestHistory = new PasswordTipPage();
		setTextSearchListener(new ShopSearchTextListener(this));
		
		Bundle bundle = ActivityLauncher.getExtras();
		// The box is prefilled only when extras exist and the searchContent string is not empty.
		if (bundle != null && !NumberFormatter.isEmpty((CharSequence) bundle.getString("searchContent"))) {
			searchEditText.setText(bundle.getString("searchContent"));
		}
	}
	
	class SearchResultCallback extends ResultCallback {
		
		@Override
		public void onSuccess(Object data) {
			// The current field value, null on the first success, is passed to createView and
			// replaced by what it returns, and that view is then attached to the content layout.
			ShopSearchActivity.this.searchResultView = (ShopSearchView) DimenUtils.createView(ShopSearchActivity.this.searchResultView, searchRequest);
			DimenUtils.attachView(ShopSearchActivity.this.searchResultView, getContentLayout(), true);
		}
		
		@Override
		public void onFailure(Object errorMessage) {
			// Failures follow the same pattern, with the history page as the view's data.
			ShopSearchActivity.this.historyView = (EmptySearchView) DimenUtils.createView(ShopSearchActivity.this.historyView, requestHistory);
			DimenUtils.attachView(ShopSearchActivity.this.historyView, getContentLayout(), true);
		}
	}
	
	private PasswordTipPage requestHistory;
	
	TaskQueue searchHelper;
	
	/**
	 * 友盟统计
	 */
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
}
