/*
 * List item that wraps a Goods passed to its constructor and routes it to MoreGoodsCell for
 * display.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.ui.cell.MoreGoodsCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ShippingCellModel extends BaseItem {
    public Goods data;

    public ShippingCellModel(Goods data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MoreGoodsCell.class;
    }
}
