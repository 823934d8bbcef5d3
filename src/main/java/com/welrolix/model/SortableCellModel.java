/*
 * Serializable list item holding a Goods with an optional position and title, shown by
 * OrderGoodCell; OrderCellModel2 builds one for each goods in an order.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.ui.cell.OrderGoodCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

public class SortableCellModel extends BaseItem implements Serializable {
    public Goods data;
    /**
     * Boxed Integer, so null means no position has been set.
     */
    public Integer position;
    public String title;

    public SortableCellModel() {
    }

    public SortableCellModel(Goods data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OrderGoodCell.class;
    }
}
