/*
 * Serializable list item that holds a label and a Goods, drawn by GoodCollectionCell.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.ui.cell.GoodCollectionCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

public class AddressCellModel extends BaseItem implements Serializable {
    public String label;
    /**
     * Starts as an empty Goods, so it is non-null unless a caller reassigns it.
     */
    public Goods data = new Goods();

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GoodCollectionCell.class;
    }
}
