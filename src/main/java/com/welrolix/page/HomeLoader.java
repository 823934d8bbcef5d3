/*
 * Paged loader for further home-page goods. Each call fetches goods for page.page with the index
 * and size the PagedLoadTask asks for, records the total count, and appends the goods to the given
 * list through appendRows.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

class HomeLoader extends PagedLoadTask.SimplePageLoader {
    final ShopHomePage page;

    HomeLoader(ShopHomePage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask pagedLoadTask, int index, int size, List<Object> items) throws Exception {
        List<Goods> rows = page.category.fetchGoods(index, size, page.page);
        pagedLoadTask.setTotalCount(page.category.getGoodsCount());
        page.appendRows(rows, items);
    }
}
