/*
 * Loads a shop and its first 20 goods. It stores the given int as page.page, loads the shop info
 * for the given string into filter, then fetches goods for that string.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.welrolix.model2.ShopManager;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class SearchPageTask implements WorkTask.Worker {
    final ProductSearchPage page;
    final int integer;
    final String string;

    SearchPageTask(ProductSearchPage page, int integer, String string) {
        this.page = page;
        this.integer = integer;
        this.string = string;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            page.page = integer;
            page.filter = (new ShopManager()).loadShopInfo(string);
            List<Goods> results = page.api.loadShopGoods(string, page.page, 1, 20);
            // Neither results nor rows is cleared first, so each run adds to whatever earlier runs
            // put there.
            page.results.addAll(results);
            page.appendRows(results, page.rows);
            workTask.notifySuccess("加载成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
