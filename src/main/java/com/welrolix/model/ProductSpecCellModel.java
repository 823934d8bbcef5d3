package com.welrolix.model;

import com.welrolix.model2.LessonRoom;
import com.welrolix.ui.cell.LessonSearchCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ProductSpecCellModel extends BaseItem {
    public String title;
    public LessonRoom data;

    public ProductSpecCellModel() {
    }

    public ProductSpecCellModel(String title, LessonRoom data) {
        this.title = title;
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonSearchCell.class;
    }
}
