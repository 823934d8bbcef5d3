/*
 * Paged loader for the product list. Each call fetches one page of goods for the keyword and
 * typeId stored on the page, records the total count, and appends paired rows through appendRows.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

class ListLoader extends PagedLoadTask.SimplePageLoader {
    final ProductListPage page;

    ListLoader(ProductListPage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask pagedLoadTask, int index, int size, List<Object> items) throws Exception {
        List<Goods> goodsList = page.api.loadCategoryGoods(page.keyword, page.typeId, index, size);
        pagedLoadTask.setTotalCount(page.api.getCategoryGoodsCount());
        page.appendRows(goodsList, items);
    }
}
