/*
 * Starts a lesson search each time the search screen submits text. It stores the keyword on
 * lessonSearchData and wraps a fresh load task in a WorkTask. That task's callback is a
 * SilentProcessView timed to a new SearchResultUpdater. The task is then registered with the
 * activity's taskRunner and executed on the shared cached thread pool.
 */
package com.welrolix.ui.activity;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

class LessonSearchKeywordListener implements SearchActivity2.TextSearchListener {
    final LessonSearchActivity activity;

    LessonSearchKeywordListener(LessonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSearched(String keyword) {
        // The keyword must be set before newLoadTask so the new work uses it.
        activity.lessonSearchData.keyword = keyword;
        WorkTask task = new WorkTask(activity.lessonSearchData.newLoadTask(), (WorkTask.Callback)new SilentProcessView().setTimer(activity.new SearchResultUpdater()));
        activity.taskRunner.submit(task);
        TaskManager.getCachedThreadExecutor().execute(task);
    }
}
