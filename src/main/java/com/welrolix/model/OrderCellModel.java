package com.welrolix.model;

import com.welrolix.data.entity.Evaluate;
import com.welrolix.ui.cell.GoodEvaluateCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class OrderCellModel extends BaseItem {
    public Evaluate data;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GoodEvaluateCell.class;
    }
}
