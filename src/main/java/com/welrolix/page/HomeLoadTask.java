/*
 * Loads the first screen of the shop home page: carousel entries, plus the first 20 goods for
 * page.page. It then replaces banners, tabs and products with rows built from them. Both fetches
 * finish before any list is cleared, so a failed fetch keeps the previous content.
 */
package com.welrolix.page;

import com.welrolix.model2.Carousel;
import com.welrolix.model2.Goods;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class HomeLoadTask implements WorkTask.Worker {
    final ShopHomePage page;

    HomeLoadTask(ShopHomePage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            List<Carousel> carousels = page.banner.fetchCarousels(1);
            List<Goods> rows = page.category.fetchGoods(1, 20, page.page);
            // This pause also comes before the clearing, so an interrupt here likewise keeps the
            // old lists.
            Thread.sleep(300);
            page.banners.clear();
            page.tabs.clear();
            page.products.clear();
            page.appendBanners(carousels, page.banners, page.tabs);
            page.appendRows(rows, page.products);
            workTask.notifySuccess("加载成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
