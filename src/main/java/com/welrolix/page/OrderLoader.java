/*
 * Worker that loads the current user's shop goods into OrderListPage, selects the first one, and
 * groups its first 20 notes into rows with CategoryGrouper.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.welrolix.model2.GrowNote;
import com.welrolix.model2.User;
import com.welrolix.presentation.grouping.CategoryGrouper;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class OrderLoader implements WorkTask.Worker {
    final OrderListPage page;

    OrderLoader(OrderListPage outer) {
        page = outer;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");

            List<Goods> shopGoods = page.request.loadMyShopGoodsForCurrentUser();

            // Both lists are cleared and filled together, so titles.get(i) stays the cover of
            // orders.get(i).
            page.orders.clear();
            page.titles.clear();

            for (Goods goods : shopGoods) {
                page.orders.add(goods);
                page.titles.add(goods.cover);
            }

            // With no goods, selected and rows keep their previous values.
            if (page.orders.size() > 0) {
                page.selected = page.orders.get(0);

                User user = EntityCache.getSerializable(User.class);

                List<GrowNote> source = page.pager.loadNotes(1, 20, page.selected.id, user.getUserId());
                // rows is cleared only after loadNotes returns, so a failed fetch leaves the old
                // rows in place.
                page.rows.clear();

                // 用于过滤分组
                CategoryGrouper grouper = new CategoryGrouper();
                grouper.groupAll(source, page.rows);
                // markEdges must follow groupAll, because it reads the final positions and
                // children.
                grouper.markEdges(page.rows);
            }

            task.notifySuccess("加载完成");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
