/*
 * Reloads every goods item of page.userId and rebuilds page.feedItems from them through
 * page.fillMenuItems, after a 300 ms pause that follows the start notice.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class LoadItemsTask implements WorkTask.Worker {
    final UserProfilePage page;

    LoadItemsTask(UserProfilePage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            Thread.sleep(300);

            List<Goods> goods = page._orderSource.loadMyShopGoods(page.userId);
            // Cleared after the fetch returns, so a failed load leaves the old feed in place.
            page.feedItems.clear();
            page.fillMenuItems(goods, page.feedItems);

            workTask.notifySuccess("加载完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
