/*
 * A search screen built on SearchActivity2. onCreate creates a task queue and two models, sends
 * searches to SearchKeywordListener, and fills the search box from the "searchContent" extra when
 * that text is non-empty. SearchResponseCallback shows an empty-result view over listModel on
 * failure, or a result view over resultModel on success, in the content layout. Page resume and
 * pause are reported to Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.CategoryPage;
import com.welrolix.page.PasswordTipPage;
import com.welrolix.ui.view.ActivitySearchView;
import com.welrolix.ui.view.EmptySearchView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.TaskQueue;
import com.solravia.core.util.NumberFormatter;
import com.umeng.analytics.MobclickAgent;

public class ActivitySearchActivity extends SearchActivity2 {
	private PasswordTipPage listModel;
	/**
	 * The model that SearchResponseCallback.onSuccess renders.
	 */
	CategoryPage resultModel;
	TaskQueue requestManager;
	private EmptySearchView listView;
	private ActivitySearchView resultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestManager = new TaskQueue();
		resultModel = new CategoryPage();
		listModel = new PasswordTipPage();

		setTextSearchListener(new SearchKeywordListener(this));

		Bundle bundle = ActivityLauncher.getExtras();
		// Null extras are allowed here. With no bundle, or a null or empty "searchContent", the
		// search box is left as it is.
		if (bundle != null) {
			if (!NumberFormatter.isEmpty((CharSequence) (bundle
					.getString("searchContent")))) {
				searchEditText.setText(bundle.getString("searchContent"));
			}
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics times each page session from paired onResume and onPause calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

	class SearchResponseCallback extends com.solravia.android.loader.ui.ResultCallback {
		public SearchResponseCallback() {
		}

		@Override
		public void onFailure(Object params) {
			// The current listView is passed to createView and the returned view is stored back,
			// so every failure goes through this one field before it is attached to the content
			// layout.
			listView = (EmptySearchView) DimenUtils.createView(listView, listModel);
			DimenUtils.attachView(listView, getContentLayout(), true);
		}

		@Override
		public void onSuccess(Object params) {
			// Same pattern as onFailure, but for resultView, built over resultModel.
			resultView = (ActivitySearchView) DimenUtils.createView(resultView, resultModel);
			DimenUtils.attachView(resultView, getContentLayout(), true);
		}
	}
}
