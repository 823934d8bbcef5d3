/*
 * Holds an order evaluation: the order id, an overall star rating and the per-goods review items,
 * which the workers from loadEvaluate and submitEvaluate read and fill.
 */
package com.welrolix.page;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;
import com.welrolix.ui.view.OrderEvaluateView;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateListPage extends BasePage {
    public String orderId;
    /**
     * Starts at 1 and is sent as the order-level star on submit.
     */
    public int star = 1;
    /**
     * Submit casts every entry to ReviewCellModel.
     */
    public List<ConsumerTypeProvider> items = new ArrayList<>();

    public Worker loadEvaluate() {
        return new OrderEvaluateListLoadTask(this);
    }

    public Worker submitEvaluate() {
        return new OrderEvaluateSubmitTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OrderEvaluateView.class;
    }
}
