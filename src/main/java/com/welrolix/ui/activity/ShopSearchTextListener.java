/*
 * Runs a search each time text is submitted. The keyword is stored on the activity's request, and
 * that request's loader is wrapped in a WorkTask. The task is registered with the search helper
 * and then run on the default executor.
 */
package com.welrolix.ui.activity;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

class ShopSearchTextListener implements SearchActivity2.TextSearchListener {
    final ShopSearchActivity activity;

    ShopSearchTextListener(ShopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSearched(String inputText) {
        // The keyword is set before createSearchTask, so the new loader searches for this text.
        activity.searchRequest.keyword = inputText;
        // Results are delivered to a new SearchResultCallback of the activity, wrapped in a
        // SilentProcessView.
        WorkTask task = new WorkTask(activity.searchRequest.createSearchTask(),
                (WorkTask.Callback) new SilentProcessView().setTimer(activity.new SearchResultCallback()));
        activity.searchHelper.submit(task);
        TaskManager.getDefaultExecutor().execute(task);
    }
}
