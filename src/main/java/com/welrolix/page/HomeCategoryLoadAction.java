/*
 * Reloads the user's shops and rebuilds the shared feedItems list from them as categories.
 */
package com.welrolix.page;

import com.welrolix.model2.Shop;
import com.solravia.android.loader.WorkTask;

import java.util.List;

// 加载分类列表
class HomeCategoryLoadAction implements WorkTask.Worker {
    final UserProfilePage page;
    HomeCategoryLoadAction(UserProfilePage page) { this.page = page; }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            // Waits a fixed 300 ms before fetching.
            Thread.sleep(300);
            List<Shop> categories = page._categorySource.loadUserShopGoods(page.userId);
            // feedItems is cleared only after a successful fetch, so a failing fetch keeps the old
            // rows. fillCategories then refills it.
            page.feedItems.clear();
            page.fillCategories(categories, page.feedItems);
            t.notifySuccess("加载完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
