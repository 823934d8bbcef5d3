/*
 * Shows a list of topics under the title "话题列表": onCreate starts loading a DraftListPage on the
 * default executor, and InlineDataLoader puts the result into the content frame and notifies
 * TopicListBinder. The listView field is package-visible and is not assigned in this class.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.DraftListPage;
import com.welrolix.ui.view.TopicListView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

public class TopicListActivity extends TitleContentActivity {
    private DraftListPage listData;
    TopicListView listView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData(savedInstanceState);
        initTitleBar(savedInstanceState);
    }

    private void loadData(Bundle savedInstanceState) {
        listData = new DraftListPage();
        // The InlineDataLoader, with the binder as its listener, is the callback of the WorkTask
        // that runs the page's load action.
        TaskManager.getDefaultExecutor().execute(new WorkTask(listData.createLoadAction(), (WorkTask.Callback) new InlineDataLoader(getContentFrame(), listData).setListener(new TopicListBinder(this))));
    }

    private void initTitleBar(Bundle savedInstanceState) {
        setTitle("话题列表");
    }
}
