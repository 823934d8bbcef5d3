/*
 * List item pairing a GoodsSummary with a selected flag, shown by PickGoodSizeCell; selected
 * starts false and data null.
 */
package com.welrolix.model;

import com.welrolix.model2.GoodsSummary;
import com.welrolix.ui.cell.PickGoodSizeCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CheckableCellModel extends BaseItem {
    public GoodsSummary data;
    public boolean selected;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PickGoodSizeCell.class;
    }
}
