/*
 * List item holding only a checked flag, which starts false, shown by RecycleDotCell.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.RecycleDotCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ToggleCellModel extends BaseItem {
    public boolean checked;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return RecycleDotCell.class;
    }
}
