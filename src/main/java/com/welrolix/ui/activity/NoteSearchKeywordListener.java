/*
 * Starts a search for submitted text: the text is stored in the search model, the model's load
 * task is wrapped with a silent progress view and the activity's search callback, registered with
 * the list adapter and run on the default executor.
 */
package com.welrolix.ui.activity;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

class NoteSearchKeywordListener implements SearchActivity2.TextSearchListener {
    final NoteSearchActivity activity;

    NoteSearchKeywordListener(NoteSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSearched(String text) {
        // The text goes into shopId and is set before createLoadTask is called.
        activity.searchModel.shopId = text;
        WorkTask task = new WorkTask(activity.searchModel.createLoadTask(),
                (WorkTask.Callback) new SilentProcessView().setTimer(activity.new SearchCallback()));
        activity.listAdapter.submit(task);
        TaskManager.getDefaultExecutor().execute(task);
    }
}
