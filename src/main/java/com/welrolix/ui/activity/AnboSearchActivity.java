/*
 * Search screen that reuses SearchActivity2's search box and swaps in either a result list or a
 * history view depending on how a search completes. onCreate creates the task queue and both
 * adapters, installs a text listener, and prefills the box from launcher extras. SearchCallback
 * attaches the result list on success and the history view on failure into the content layout.
 * Resume and pause are reported to Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.ItemListPage;
import com.welrolix.page.PasswordTipPage;
import com.welrolix.ui.view.EmptySearchView;
import com.welrolix.ui.view.SearchListView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.TaskQueue;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.util.NumberFormatter;
import com.umeng.analytics.MobclickAgent;

/**
 * Search screen built on SearchActivity2. Result and history views are created lazily by SearchCallback.
 */
public class AnboSearchActivity extends SearchActivity2 {
    TaskQueue contentLoader;
    ItemListPage searchListAdapter;
    private SearchListView searchListView;
    private EmptySearchView searchHistoryView;
    private PasswordTipPage searchHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLoader = new TaskQueue();
        searchListAdapter = new ItemListPage();
        searchHistoryAdapter = new PasswordTipPage();
        setTextSearchListener(new AnboSearchTextListener(this));
        // Extras may be absent, and an empty searchContent is ignored, so the box stays blank
        // unless a non-empty term was passed in.
        Bundle bundle = ActivityLauncher.getExtras();
        if (bundle != null && !NumberFormatter.isEmpty((CharSequence) bundle.getString("searchContent"))) {
            searchEditText.setText(bundle.getString("searchContent"));
        }
    }

    /**
     * Each branch passes its current view field together with its adapter to createView and stores
     * the result back, then attaches it to the content layout.
     */
    class SearchCallback extends ResultCallback {

        @Override
        public void onSuccess(Object listView) {
            searchListView = (SearchListView) DimenUtils.createView(searchListView, searchListAdapter);
            DimenUtils.attachView(searchListView, getContentLayout(), true);
        }

        @Override
        public void onFailure(Object listView) {
            searchHistoryView = (EmptySearchView) DimenUtils.createView(searchHistoryView, searchHistoryAdapter);
            DimenUtils.attachView(searchHistoryView, getContentLayout(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng's session tracking expects onResume and onPause to be called in pairs on every
        // screen.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
