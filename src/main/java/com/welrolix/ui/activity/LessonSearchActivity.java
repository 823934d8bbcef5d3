/*
 * Lesson search screen built on SearchActivity2. It creates its two page models, installs a
 * keyword listener, prefills the search box from a searchContent extra, and shows one of two
 * result views through SearchResultUpdater.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.TaskQueue;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.util.NumberFormatter;
import com.umeng.analytics.MobclickAgent;

public class LessonSearchActivity extends SearchActivity2 {
    com.welrolix.page.LessonSearchPage lessonSearchData;
    private com.welrolix.page.PasswordTipPage courseSearchData;
    TaskQueue taskRunner;
    private com.welrolix.ui.view.LessonSearchView lessonListView;
    private com.welrolix.ui.view.EmptySearchView courseListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskRunner = new TaskQueue();
        lessonSearchData = new com.welrolix.page.LessonSearchPage();
        courseSearchData = new com.welrolix.page.PasswordTipPage();
        setTextSearchListener(new LessonSearchKeywordListener(this));

        // 从其他页面搜索过来的
        Bundle args = ActivityLauncher.getExtras();
        // getExtras may return null, so it is checked before searchContent is read; an empty value
        // leaves the search box untouched.
        if (args != null) {
            if (!NumberFormatter.isEmpty(args.getString("searchContent"))) {
                searchEditText.setText(args.getString("searchContent"));
            }
        }
    }

    /**
     * On success, lessonSearchData is bound into the lesson list view; on failure,
     * courseSearchData is bound into the empty-search view. Each returned view is kept in its
     * field, passed back to bindView on the next result, and attached to the content layout.
     */
    class SearchResultUpdater extends ResultCallback {

        @Override
        public void onSuccess(Object result) {
            lessonListView = (com.welrolix.ui.view.LessonSearchView) DimenUtils.bindView(lessonListView, lessonSearchData);
            DimenUtils.attachView(lessonListView, getContentLayout(), true);
        }

        @Override
        public void onFailure(Object result) {
            courseListView = (com.welrolix.ui.view.EmptySearchView) DimenUtils.bindView(courseListView, courseSearchData);
            DimenUtils.attachView(courseListView, getContentLayout(), true);
        }
    }

    // ==========
    // 友盟页面统计
    // ==========
    @Override
    public void onResume() {
        // Resume and pause are reported to the analytics agent after the superclass call.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
