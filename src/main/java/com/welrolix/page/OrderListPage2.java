package com.welrolix.page;

import com.welrolix.ui.view.OrderListView2;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Page rendered by OrderListView2; it has no fields or tasks of its own.
 */
public class OrderListPage2 extends BasePage {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OrderListView2.class;
    }
}
