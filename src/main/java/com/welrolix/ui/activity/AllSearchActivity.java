/*
 * The global search results screen. onCreate creates the task queue, the search model and the
 * default list model, and sends searches to SearchKeywordListener2, which is given this activity.
 * A non-empty "searchContent" extra is put into the search box. Page sessions are reported to
 * Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.AllSearchData;
import com.welrolix.page.PasswordTipPage;
import com.welrolix.ui.view.AllSearchView;
import com.welrolix.ui.view.EmptySearchView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.TaskQueue;
import com.solravia.core.util.NumberFormatter;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索主界面
 */
public class AllSearchActivity extends SearchActivity2 {
	// ================================================== Model变量 ==================================================
	PasswordTipPage listModel; // 默认出现的listModel
	AllSearchData searchModel; // 搜索后出现的
	TaskQueue requestManager;
	// ================================================== View变量 ==================================================
	EmptySearchView listView; // listModel对应的View
	AllSearchView resultView; // searchModel对应的View

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTextSearchListener(new SearchKeywordListener2(this));

		requestManager = new TaskQueue();
		searchModel = new AllSearchData();
		listModel = new PasswordTipPage();

		Bundle bundle = ActivityLauncher.getExtras();
		if (bundle != null) {
			// A null bundle, or a null or empty "searchContent", leaves the box untouched.
			// AllSearchTypeActivity sends its trimmed keyword even when it is empty, and that case
			// lands here.
			if (!NumberFormatter.isEmpty((CharSequence) (bundle.getString("searchContent")))) {
				searchEditText.setText(bundle.getString("searchContent"));
			}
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
}
