package com.welrolix.page;

import com.welrolix.ui.view.BankCardListView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Page whose content is rendered by BankCardListView.
 */
public class BankCardListPage extends BasePage {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return BankCardListView.class;
    }
}
