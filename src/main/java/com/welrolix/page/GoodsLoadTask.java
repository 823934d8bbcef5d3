/*
 * Worker that runs the page's note search for shopId and fails when it yields nothing; it leaves
 * the page's items alone.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

class GoodsLoadTask implements Worker {
    final GoodsListPage page;

    GoodsLoadTask(GoodsListPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            // A cancelled task skips the search yet still reaches notifySuccess.
            if (!task.isCancelled()) {
                this.page.goodsService.searchNotes(this.page.shopId);
                // An empty result is thrown so its message becomes the failure message.
                if (this.page.goodsService.getNotes().size() == 0) {
                    throw new Exception("列表为空");
                }
            }
            task.notifySuccess("加载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
