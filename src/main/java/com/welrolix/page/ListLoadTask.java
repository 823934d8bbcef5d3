/*
 * Worker that runs the lesson search for the page's keyword and treats an empty result as a
 * failure.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class ListLoadTask implements WorkTask.Worker {
    final LessonSearchPage model;

    ListLoadTask(LessonSearchPage m) {
        model = m;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            // If the task is already cancelled, the search is skipped and success is still
            // reported.
            if (!task.isCancelled()) {
                model.area.searchLessons(model.keyword);
                if (model.area.getLessons().size() == 0) {
                    // Throwing here sends the empty case to notifyFailure with this message, so
                    // the page sees it as a failed load.
                    throw new Exception("列表为空");
                }
            }
            task.notifySuccess("加载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
