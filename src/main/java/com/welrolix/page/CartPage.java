/*
 * Page shown by MyOrdersView that owns an OrderManager and the order type filter; createPageLoader
 * hands both to a CartLoadTask, which reads them on each page load.
 */
package com.welrolix.page;

import com.welrolix.model2.OrderManager;
import com.welrolix.ui.view.MyOrdersView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.PagedLoadTask.SimplePageLoader;

import java.util.ArrayList;
import java.util.List;

public class CartPage extends BasePage {
    OrderManager orderService = new OrderManager();
    public String[] types = new String[]{""};
    public List<Object> items = new ArrayList();

    public SimplePageLoader createPageLoader() {
        return new CartLoadTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MyOrdersView.class;
    }
}
