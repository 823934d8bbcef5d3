/*
 * List item that wraps a LessonCategory passed to its only constructor and routes it to
 * LessonCategoryCell for display.
 */
package com.welrolix.model;

import com.welrolix.model2.LessonCategory;
import com.welrolix.ui.cell.LessonCategoryCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ShopCellModel extends BaseItem {
    public LessonCategory data;

    public ShopCellModel(LessonCategory data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonCategoryCell.class;
    }
}
