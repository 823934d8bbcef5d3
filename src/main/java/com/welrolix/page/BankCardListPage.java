package com.welrolix.page;

import com.welrolix.ui.view.MyOrdersEmptyView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Page whose content is rendered by MyOrdersEmptyView.
 */
public class BankCardListPage extends BasePage {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MyOrdersEmptyView.class;
    }
}
