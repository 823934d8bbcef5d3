/*
 * List item wrapping a GoodsEvaluation for GoodEvaluateCell; data stays null until a caller
 * assigns it.
 */
package com.welrolix.model;

import com.welrolix.model2.GoodsEvaluation;
import com.welrolix.ui.cell.GoodEvaluateCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class OrderCellModel extends BaseItem {
    public GoodsEvaluation data;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GoodEvaluateCell.class;
    }
}
