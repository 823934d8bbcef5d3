/*
 * Serializable list item holding a LessonRoom and a title for LessonCollectionCell.
 */
package com.welrolix.model;

import com.welrolix.model2.LessonRoom;
import com.welrolix.ui.view.LessonCollectionCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

public class ProductCellModel extends BaseItem implements Serializable {
    /**
     * The no-argument constructor keeps this empty LessonRoom and a null title; the two-argument
     * constructor replaces both.
     */
    public LessonRoom data = new LessonRoom();
    public String title;

    public ProductCellModel() {
    }

    public ProductCellModel(LessonRoom data, String title) {
        this.data = data;
        this.title = title;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonCollectionCell.class;
    }
}
