/*
 * List item that wraps a SelectableItem passed to the constructor and routes it to ShopCarGoodCell
 * for display.
 */
package com.welrolix.model;

import com.welrolix.model2.SelectableItem;
import com.welrolix.ui.cell.ShopCarGoodCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CategoryCellModel extends BaseItem {
    public SelectableItem data;

    public CategoryCellModel(SelectableItem data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ShopCarGoodCell.class;
    }
}
