package com.welrolix.page;

import com.welrolix.ui.view.PositionPickView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Holds the shop's name, address and coordinates for PositionPickView.
 */
public class ShopLocationPage extends BasePage {
    public String address;
    public double latitude;
    public double longitude;
    public String shopName;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PositionPickView.class;
    }
}
