/*
 * List item holding a title and a NoteResult for NoteSearchCell; the no-argument constructor
 * leaves both null for callers to fill in afterwards.
 */
package com.welrolix.model;

import com.welrolix.model2.NoteResult;
import com.welrolix.ui.cell.NoteSearchCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CommentItemCellModel extends BaseItem {
    public String title;
    public NoteResult data;

    public CommentItemCellModel() {

    }

    public CommentItemCellModel(String title, NoteResult data) {
        this.title = title;
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return NoteSearchCell.class;
    }
}
