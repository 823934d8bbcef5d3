/*
 * Item wrapping a ChatMessage for LiveRedPackageCell. Unlike its neighbours it extends BasePage
 * rather than BaseItem, and its getConsumerType overrides the one from BasePage.
 */
package com.welrolix.model;

import com.welrolix.model2.ChatMessage;
import com.welrolix.page.BasePage;
import com.welrolix.ui.cell.LiveRedPackageCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ShopOrderCellModel extends BasePage {
    public ChatMessage data;

    public ShopOrderCellModel(ChatMessage data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LiveRedPackageCell.class;
    }
}
