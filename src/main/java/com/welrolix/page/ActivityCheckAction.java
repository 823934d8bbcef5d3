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
            page.category.searchActivities(page.categoryId);
            // Runs only after the search returns; if the search throws, items keeps its previous
            // list.
            page.reloadItems();
            workTask.notifySuccess("加载成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
