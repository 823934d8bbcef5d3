package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class ActivityCheckAction implements WorkTask.Worker {
    final CategoryPage page;
    ActivityCheckAction(CategoryPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            // A cancelled task skips the lookup but still reports success. After loading, an empty
            // shop list is turned into a failure.
            if (!t.isCancelled()) {
                page.category.loadUserShopGoods(page.categoryId);
                if (page.category.getShops().size() == 0) {
                    throw new Exception("没有查到活动信息");
                }
            }
            t.notifySuccess("加载成功");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
