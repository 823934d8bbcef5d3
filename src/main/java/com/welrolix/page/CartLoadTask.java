/*
 * Page loader that fetches one page of orders for the CartPage's types and appends an
 * OrderCellModel2 for each to the list supplied by the loader framework.
 */
package com.welrolix.page;

import com.welrolix.model.OrderCellModel2;
import com.welrolix.model2.Order;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.PagedLoadTask.SimplePageLoader;

import java.util.List;

class CartLoadTask extends SimplePageLoader {
    final CartPage page;

    CartLoadTask(CartPage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask pagedLoadTask, int index, int pageSize, List<Object> allItems) throws Exception {
        // In mode 1 the order service is reset before fetching; other modes keep its state and
        // continue from earlier pages.
        if (pagedLoadTask.getMode() == 1) {
            this.page.orderService.clear();
        }
        List<Order> orderList = this.page.orderService.getOrdersByTypes(this.page.types, index, pageSize);
        pagedLoadTask.setTotalCount(this.page.orderService.getTotalCount());
        // An empty first page in mode 1 is reported as an error; an empty later page just adds
        // nothing.
        if (pagedLoadTask.getMode() == 1 && orderList.size() == 0) {
            throw new Exception("没有订单了");
        }
        for (Order order : orderList) {
            allItems.add(new OrderCellModel2(order));
        }
    }
}
