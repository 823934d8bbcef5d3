/*
 * Runs a search screen on top of SearchActivity2. onCreate creates the list queue and both page
 * models, registers NoteSearchKeywordListener for the search box, and copies a non-empty
 * searchContent launch extra into searchEditText. SearchCallback then fills the content layout: a
 * NoteSearchView built from searchModel on success, or an EmptySearchView built from historyModel
 * on failure.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.GoodsListPage;
import com.welrolix.page.PasswordTipPage;
import com.welrolix.ui.view.EmptySearchView;
import com.welrolix.ui.view.NoteSearchView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.TaskQueue;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.util.NumberFormatter;

import com.umeng.analytics.MobclickAgent;

       public class NoteSearchActivity extends SearchActivity2 {

	private NoteSearchView searchResultView;// 搜索结果
	private EmptySearchView historyView;// 历史记录

	GoodsListPage searchModel;// 商品列表 搜索结果
	private PasswordTipPage historyModel;// 历史搜索
	TaskQueue listAdapter;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listAdapter = new TaskQueue();
		searchModel = new GoodsListPage();
		historyModel = new PasswordTipPage();
        // 搜索输入框搜索事件
		setTextSearchListener(new NoteSearchKeywordListener(this));
		// The extras bundle may be null, and the value is written into the search box only when
		// NumberFormatter.isEmpty does not report it as empty; otherwise the box is left as it
		// was.
		Bundle mBundle = ActivityLauncher.getExtras();
		String keyword = null;
		if (mBundle != null && !NumberFormatter.isEmpty(mBundle.getString("searchContent"))) {
			keyword = mBundle.getString("searchContent"); // 搜索内容
			searchEditText.setText(keyword);
		}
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

	// 显示搜索结果或历史记录
	class SearchCallback extends ResultCallback {
		/**
		 * createView is given the previously held view along with the model, and its result is
		 * kept in the field before attachView places it in the content layout with the flag set to
		 * true.
		 */
		@Override public void onSuccess(Object value) {
			searchResultView = (NoteSearchView) DimenUtils.createView(searchResultView, searchModel);
			DimenUtils.attachView(searchResultView, getContentLayout(), true);
		}

		@Override public void onFailure(Object value) {
			historyView = (EmptySearchView) DimenUtils.createView(historyView, historyModel);
			DimenUtils.attachView(historyView, getContentLayout(), true);
		}
	}
}
