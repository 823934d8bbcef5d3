/*
 * List item wrapping a Shop passed to its only constructor, shown by PickShopCell.
 */
package com.welrolix.model;

import com.welrolix.model2.Shop;
import com.welrolix.ui.cell.PickShopCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class WithdrawCellModel extends BaseItem {
    public Shop data;

    public WithdrawCellModel(Shop data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PickShopCell.class;
    }
}
