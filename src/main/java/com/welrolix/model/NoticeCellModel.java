/*
 * List item holding a single text string, displayed by GoodDetailsImageCell; text starts null.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.GoodDetailsImageCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class NoticeCellModel extends BaseItem {
    public String text;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GoodDetailsImageCell.class;
    }
}
