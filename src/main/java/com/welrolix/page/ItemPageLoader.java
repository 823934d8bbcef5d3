/*
 * Paged loader for a user's shop goods. Each loadPage call fetches the goods of page.userId, lets
 * the page turn them into entries appended to list, and reports page.totalCount as the total.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

class ItemPageLoader extends PagedLoadTask.SimplePageLoader {
    final UserProfilePage page;

    ItemPageLoader(UserProfilePage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask pagedLoadTask, int pageNo, int pageSize,
                            List<Object> list) throws Exception {
        List<Goods> goods = page._orderSource.loadMyShopGoods(page.userId);
        page.fillMenuItems(goods, list);
        pagedLoadTask.setTotalCount(page.totalCount);
    }
}
