/*
 * Worker that runs page.repository.searchBlogs for page.label and reports failure when no blogs
 * come back.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class ItemListLoader implements WorkTask.Worker {
    final ItemListPage page;

    ItemListLoader(ItemListPage outer) {
        page = outer;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");

            // A cancelled task skips the search but still reports success.
            if (!task.isCancelled()) {
                page.repository.searchBlogs(page.label);

                if (page.repository.getBlogs().size() == 0) {
                    // Thrown so that the catch block reports an empty result as a failure with
                    // this message.
                    throw new Exception("列表为空");
                }
            }

            task.notifySuccess("加载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
