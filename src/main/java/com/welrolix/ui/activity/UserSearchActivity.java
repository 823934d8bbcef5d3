/*
 * Runs a user search screen on top of SearchActivity2. onCreate sets up the task queue, the two
 * result pages and the text listener, and fills the box with any searchContent passed at launch.
 * SearchLoadCallback shows the user results view on success, or the empty-search view on failure,
 * in the content layout.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.PasswordTipPage;
import com.welrolix.page.SearchPage;
import com.welrolix.ui.view.EmptySearchView;
import com.welrolix.ui.view.UserSearchView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.TaskQueue;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.util.NumberFormatter;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户搜索界面
 */
public class UserSearchActivity extends SearchActivity2 {
    TaskQueue searchRequest;
    SearchPage userSearchResult;
    private PasswordTipPage contentSearchResult;

    private UserSearchView userListView;
    private EmptySearchView contentListView;

    /**
     * 用户搜索界面
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh request objects are created on every onCreate, before the text listener can use
        // them.
        searchRequest = new TaskQueue();
        userSearchResult= new SearchPage();
        this.contentSearchResult=new PasswordTipPage();

        setTextSearchListener(new UserSearchTextListener(this));
        Bundle bundle =  ActivityLauncher.getExtras();
        // Prefilling only happens when the launch extras hold non-empty search text.
        if (bundle!=null && !NumberFormatter.isEmpty((CharSequence) bundle.getString("searchContent"))){
            searchEditText.setText(bundle.getString("searchContent"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are paired so each visit to this screen is
        // timed.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    class SearchLoadCallback extends ResultCallback {
        @Override public void onSuccess(Object loadingResult) {
            // The existing view is passed back in, so it can be reused and bound to the user
            // results page.
            userListView = (UserSearchView) DimenUtils.bindView(userListView, userSearchResult);
            DimenUtils.attachView(userListView, getContentLayout(), true);
        }
        @Override public void onFailure(Object loadingResult) {
            // On failure the empty-search view is bound to the content result page and shown in
            // place of the list.
            contentListView = (EmptySearchView) DimenUtils.bindView(contentListView, contentSearchResult);
            DimenUtils.attachView(contentListView, getContentLayout(), true);
        }
    }

}
