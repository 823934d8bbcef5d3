/*
 * List item for EvaluateGoodCell that wraps a SortableCellModel together with a title and a count
 * that starts at 1.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.EvaluateGoodCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ReviewCellModel extends BaseItem {
    public SortableCellModel data;
    public String title;
    public int count = 1;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return EvaluateGoodCell.class;
    }
}
