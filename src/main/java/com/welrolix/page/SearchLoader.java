/*
 * Paged loader for one shop's goods. Each call fetches a page using filter's shop id and
 * page.page, records the total count, and appends paired rows.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

class SearchLoader extends PagedLoadTask.SimplePageLoader {
    final ProductSearchPage page;

    SearchLoader(ProductSearchPage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask pagedLoadTask, int pageNumber, int pageSize, List<Object> items) throws Exception {
        // page.filter must already be set by SearchPageTask; if it is null, getShopId throws and
        // this page load fails.
        List<Goods> results = page.api.loadShopGoods(page.filter.getShopId(), page.page, pageNumber, pageSize);
        pagedLoadTask.setTotalCount(page.api.getShopGoodsCount());
        page.appendRows(results, items);
    }
}
