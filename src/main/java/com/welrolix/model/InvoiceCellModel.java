/*
 * Serializable list item wrapping an OrderChange for OrderChangeCell. Serializing it with a
 * non-null OrderChange needs OrderChange to be Serializable, or writing throws
 * NotSerializableException.
 */
package com.welrolix.model;

import com.welrolix.model2.OrderChange;
import com.welrolix.ui.cell.OrderChangeCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

public class InvoiceCellModel extends BaseItem implements Serializable {
    public OrderChange data;

    public InvoiceCellModel(OrderChange data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OrderChangeCell.class;
    }
}
