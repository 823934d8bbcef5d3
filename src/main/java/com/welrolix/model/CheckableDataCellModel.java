/*
 * List item pairing a Goods with a selected flag for PickRefundGoodCell; data starts null and
 * selected starts false.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.ui.cell.PickRefundGoodCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CheckableDataCellModel extends BaseItem {
    public Goods data;
    public boolean selected;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PickRefundGoodCell.class;
    }
}
