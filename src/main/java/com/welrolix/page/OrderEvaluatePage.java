/*
 * An OrderCellModel2 subclass shown by OrderDetailsView that also holds evaluations; loadOrder
 * returns a worker that refills data and evaluations for the given order id.
 */
package com.welrolix.page;

import com.welrolix.model.OrderCellModel2;
import com.welrolix.ui.view.OrderDetailsView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluatePage extends OrderCellModel2 {
    public List<Object> evaluations = new ArrayList();

    public Worker loadOrder(String orderId) {
        return new OrderEvaluateLoadTask(this, orderId);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OrderDetailsView.class;
    }
}
