/*
 * List item wrapping a LessonRoom for LessonHomeCell that also builds ProductActionTask workers,
 * which call toggleSupport on it.
 */
package com.welrolix.model;

import com.welrolix.model2.LessonRoom;
import com.welrolix.ui.cell.LessonHomeCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class ProductActionCellModel extends BaseItem {
    public LessonRoom data;

    /**
     * Leaves data null, so a worker created before data is set fails when it runs.
     */
    public ProductActionCellModel() {
    }

    public ProductActionCellModel(LessonRoom data) {
        this.data = data;
    }

    public WorkTask.Worker createAction() {
        return new ProductActionTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonHomeCell.class;
    }
}
