/*
 * Runs a full search for submitted text: the keyword goes into the search model, the model's save
 * task is wrapped with a silent progress view and a SearchResultCallback, registered with the
 * activity's request manager and run on the default executor.
 */
package com.welrolix.ui.activity;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

class SearchKeywordListener2 implements SearchActivity2.TextSearchListener {
    final AllSearchActivity activity;

    SearchKeywordListener2(AllSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSearched(String text) {
        // The keyword must be stored before newSaveTask runs, or the task searches with the
        // previous keyword.
        activity.searchModel.keyword = text;
        WorkTask task = new WorkTask(activity.searchModel.newSaveTask(),
                (WorkTask.Callback) new SilentProcessView().setTimer(new SearchResultCallback(this)));
        activity.requestManager.submit(task);
        TaskManager.getDefaultExecutor().execute(task);
    }
}
