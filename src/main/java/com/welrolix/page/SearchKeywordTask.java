/*
 * Worker that searches shops for page.keyword. It reports failure when no shop is found or the
 * search throws, and success otherwise.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class SearchKeywordTask implements WorkTask.Worker {
    final SearchHistoryPage page;

    SearchKeywordTask(SearchHistoryPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在搜索...");
            // If the task is already cancelled, the search is skipped but success is still
            // reported.
            if (!workTask.isCancelled()) {
                page.store.searchShops(page.keyword);
                if (page.store.getShops().size() == 0) { // 没有搜索到店铺
                    throw new Exception("搜索不到数据");
                }
            }
            workTask.notifySuccess("搜索成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
