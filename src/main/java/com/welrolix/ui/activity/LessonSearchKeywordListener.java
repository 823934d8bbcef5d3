package com.welrolix.ui.activity;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.CallbackWrapper;
import com.solravia.core.executor.TaskManager;

class LessonSearchKeywordListener implements SearchBar.SearchBarListener {
    final LessonSearchActivity activity;

    LessonSearchKeywordListener(LessonSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Each submitted keyword starts a new background search.
     */
    @Override
    public void onTextSearched(String keyword) {
        // The keyword must be set before createSearchWork so the new work uses it.
        activity.lessonSearchData.keyword = keyword;
        WorkTask task = new WorkTask(activity.lessonSearchData.createSearchWork(), (WorkTask.Callback)(new CallbackWrapper()).wrap(activity.new SearchLoaderCallback()));
        // The task is bound to the activity's runner before it starts on the cached thread pool.
        activity.taskRunner.bindTask(task);
        TaskManager.getCachedThreadExecutor().execute(task);
    }
}
