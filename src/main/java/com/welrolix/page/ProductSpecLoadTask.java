/*
 * Worker that asks the model's ShopManager to load shops for the current selection, wraps each as
 * a WithdrawCellModel and appends it to specItems.
 */
package com.welrolix.page;

import com.welrolix.model.WithdrawCellModel;
import com.welrolix.model2.Shop;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class ProductSpecLoadTask implements WorkTask.Worker {
    final ProductSpecSelectModel model;

    ProductSpecLoadTask(ProductSpecSelectModel model) {
        this.model = model;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            List<Shop> shops = model.filter.loadShopsAndSelect(model.selected);
            // The list is not cleared first, so each run adds to whatever rows are already
            // present.
            for (Shop shop : shops) {
                model.specItems.add(new WithdrawCellModel(shop));
            }
            task.notifySuccess("加载成功");
        } catch (Exception exception) {
            task.notifyFailure(exception.getMessage());
        }
    }
}
