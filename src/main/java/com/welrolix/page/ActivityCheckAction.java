package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class ActivityCheckAction implements WorkTask.Worker {
    final CategoryPage page;

    ActivityCheckAction(CategoryPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            // A cancelled task skips the lookup but still reports success.
            if (!workTask.isCancelled()) {
                page.category.searchActivities(page.categoryId);
                // An empty result is reported as a failure, so the empty view is shown.
                if (page.category.getActivities().size() == 0) {
                    throw new Exception("没有查到活动信息");
                }
                // Runs only after the search returns; if the search throws, items keeps its previous
                // list.
                page.reloadItems();
            }
            workTask.notifySuccess("加载成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
