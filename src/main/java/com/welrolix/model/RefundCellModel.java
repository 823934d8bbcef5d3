/*
 * List item wrapping a NoticeSetting for SettingItemCell.
 */
package com.welrolix.model;

import com.welrolix.model2.NoticeSetting;
import com.welrolix.ui.cell.SettingItemCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class RefundCellModel extends BaseItem {
    public NoticeSetting data;

    public RefundCellModel(NoticeSetting data) {
        this.data = data;
    }

    /**
     * Each call builds a new RefundActionTask over this model, so running two of them toggles the
     * setting twice.
     */
    public WorkTask.Worker createAction() {
        return new RefundActionTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return SettingItemCell.class;
    }
}
