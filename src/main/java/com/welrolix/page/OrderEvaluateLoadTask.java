/*
 * Worker that fetches an order's details by id, stores them on the OrderEvaluatePage through data
 * and setData, and rebuilds evaluations with one InvoiceCellModel per order change.
 */
package com.welrolix.page;

import com.welrolix.model.InvoiceCellModel;
import com.welrolix.model2.OrderChange;
import com.welrolix.model2.OrderManager;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

class OrderEvaluateLoadTask implements Worker {
    final OrderEvaluatePage page;
    final String orderId;

    OrderEvaluateLoadTask(OrderEvaluatePage page, String orderId) {
        this.page = page;
        this.orderId = orderId;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            this.page.data = new OrderManager().getOrderDetails(this.orderId);
            this.page.setData(this.page.data);
            // Cleared only after the fetch succeeds, so a failed request leaves the earlier
            // evaluations and data unchanged.
            this.page.evaluations.clear();
            for (OrderChange order : this.page.data.getOrderChanges()) {
                this.page.evaluations.add(new InvoiceCellModel(order));
            }
            task.notifySuccess("加载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
