package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class LoadPageTask implements WorkTask.Worker {
    final ProductListPage page;
    final String key;
    final int index;

    LoadPageTask(ProductListPage page, String key, int index) {
        this.page = page;
        this.key = key;
        this.index = index;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            // Stored first so the paged loader asks for the same keyword and type. Old rows are
            // cleared before page 1 is appended, and page 1 is fixed at 20 items.
            page.keyword = key;
            page.typeId = index;
            List<Goods> goodsList = page.api.loadCategoryGoods(key, index, 1, 20);
            page.rows.clear();
            page.appendRows(goodsList, page.rows);
            workTask.notifySuccess("加载成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
