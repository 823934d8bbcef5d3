/*
 * Runs a user search for a SearchPage as a WorkTask worker. It reports start, searches with the
 * page's searchApi and keyword, and turns an empty result list into a failure. Any exception,
 * including that one, reaches notifyFailure with its message.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class UserSearchTask implements WorkTask.Worker {
    final SearchPage page;

    UserSearchTask(SearchPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在搜索...");
            // When the task is already cancelled, the search is skipped and success is still
            // reported.
            if (!workTask.isCancelled()) {
                // The page's keyword is read only when doWork runs, so it must be set on the page
                // before the task starts.
                page.searchApi.searchUsers(page.keyword);
                // An empty result is reported as a failure, with that message.
                if (page.searchApi.getUsers().size() == 0) {
                    throw new Exception("暂无内容");
                }
            }
            workTask.notifySuccess("搜索成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
