/*
 * Loads the varieties of the crop chosen on the page and fills page.varieties and
 * page.varietyNames from them.
 */
package com.welrolix.page;

import com.welrolix.model2.IdNamePair;

import com.solravia.android.loader.WorkTask;

import java.util.List;

class LoadVarietiesTask implements WorkTask.Worker {
    final CropPostPage page;

    LoadVarietiesTask(CropPostPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");

            // A crop must be chosen first; otherwise the task fails with a prompt to pick one,
            // before any request is made.
            if (page.crop == null) {
                throw new Exception("请选择农作物");
            }
            List<IdNamePair> varieties =
                    page.varietyApi.getGrowTypes(page.crop.id);
            // Replaced only after getGrowTypes returns, keeping varieties and varietyNames
            // index-aligned.
            page.varieties.clear();
            page.varieties.addAll(varieties);

            page.varietyNames.clear();
            // Names come from getName, so varietyNames.get(i) labels varieties.get(i).
            for (int i = 0; i < varieties.size(); i++) {
                page.varietyNames.add(varieties.get(i).getName());
            }

            workTask.notifySuccess("加载完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
