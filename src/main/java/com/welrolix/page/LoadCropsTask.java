/*
 * Loads the current user's shop goods into page.crops and rebuilds page.cropNames from them, one
 * entry per goods item in the same order.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class LoadCropsTask implements WorkTask.Worker {
    final CropPostPage page;

    LoadCropsTask(CropPostPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");

            List<Goods> goods = page.cropApi.loadMyShopGoodsForCurrentUser();
            page.crops.clear();
            page.crops.addAll(goods);

            // Each name is taken from the item's cover field, so an index into cropNames picks the
            // matching entry in crops.
            page.cropNames.clear();
            for (int i = 0; i < goods.size(); i++) {
                page.cropNames.add(goods.get(i).cover);
            }

            workTask.notifySuccess("加载完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
