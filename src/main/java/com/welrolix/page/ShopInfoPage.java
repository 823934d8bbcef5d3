package com.welrolix.page;

import com.welrolix.model2.GoodsList;
import com.welrolix.ui.view.AddressPickerView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Page for AddressPickerView, carrying a GoodsList in shop.
 */
public class ShopInfoPage extends BasePage {
    public GoodsList shop;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AddressPickerView.class;
    }
}
