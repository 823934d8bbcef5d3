/*
 * List item carrying a NoteResult to NoteCell.
 */
package com.welrolix.model;

import com.welrolix.model2.NoteResult;
import com.welrolix.ui.cell.NoteCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CommentCellModel extends BaseItem {
    /**
     * The default constructor keeps this empty NoteResult; the other constructor replaces it with
     * its argument, possibly null.
     */
    public NoteResult data = new NoteResult();

    public CommentCellModel() {
    }

    public CommentCellModel(NoteResult data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return NoteCell.class;
    }
}
