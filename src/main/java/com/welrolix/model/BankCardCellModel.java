/*
 * List item that pairs a TextValue with GoodSizeCell; data stays null until a caller assigns it.
 */
package com.welrolix.model;

import com.welrolix.model2.TextValue;
import com.welrolix.ui.cell.GoodSizeCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class BankCardCellModel extends BaseItem {
    public TextValue data;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GoodSizeCell.class;
    }
}
