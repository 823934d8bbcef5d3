/*
 * List item wrapping a LessonComment for LessonCommentCell.
 */
package com.welrolix.model;

import com.welrolix.model2.LessonComment;
import com.welrolix.ui.cell.LessonCommentCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ShopInfoCellModel extends BaseItem {
    /**
     * The default constructor keeps this empty LessonComment; the other constructor replaces it
     * with its argument.
     */
    public LessonComment data = new LessonComment();

    public ShopInfoCellModel() {
    }

    public ShopInfoCellModel(LessonComment data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonCommentCell.class;
    }
}
