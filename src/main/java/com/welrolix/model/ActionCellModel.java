/*
 * List item model that wraps a Comment for SecondCommentCell and creates ReceiveGoodsTask workers
 * that act on that comment.
 */
package com.welrolix.model;

import com.welrolix.model2.Comment;
import com.welrolix.ui.cell.SecondCommentCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class ActionCellModel extends BaseItem {
    public Comment data;

    public ActionCellModel(Comment data) {
        this.data = data;
    }

    /**
     * Each call returns a new worker that reads data when it runs, not when it is created.
     */
    public WorkTask.Worker createAction() {
        return new ReceiveGoodsTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return SecondCommentCell.class;
    }

}
