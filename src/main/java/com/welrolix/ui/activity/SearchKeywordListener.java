/*
 * Starts a search when a keyword is entered. It builds a WorkTask from the result model's search
 * task, wraps the activity's response callback in a silent progress view, registers the task, and
 * then runs it.
 */
package com.welrolix.ui.activity;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

class SearchKeywordListener implements SearchActivity2.TextSearchListener {
    final ActivitySearchActivity activity;

    SearchKeywordListener(ActivitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSearched(String keyword) {
        // The keyword is stored on resultModel before createSearchTask builds this search's worker.
        activity.resultModel.categoryId = keyword;
        WorkTask task = new WorkTask(activity.resultModel.createSearchTask(),
                (WorkTask.Callback) new SilentProcessView().setTimer(activity.new SearchResponseCallback()));
        // The task is registered with requestManager before it is started on TaskManager's default
        // executor.
        activity.requestManager.submit(task);
        TaskManager.getDefaultExecutor().execute(task);
    }
}
