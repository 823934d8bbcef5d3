/*
 * Worker that loads the goods of the activity given by activityId and appends a ShippingCellModel
 * for each to an ObjectListModel's items.
 */
package com.welrolix.page;

import com.welrolix.model.ShippingCellModel;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GoodsListLoader;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

class ShopLoadTask implements Worker {
    final ObjectListModel page;
    final String activityId;

    ShopLoadTask(ObjectListModel page, String activityId) {
        this.page = page;
        this.activityId = activityId;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            // Items are appended without clearing, so a second run lists the goods twice; a throw
            // mid-loop keeps the cells already added.
            for (Goods goods : new GoodsListLoader().loadActivityGoods(this.activityId)) {
                this.page.items.add(new ShippingCellModel(goods));
            }
            task.notifySuccess("加载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
