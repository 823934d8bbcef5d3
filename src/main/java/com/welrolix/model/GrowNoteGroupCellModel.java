/*
 * Groups growth-record items under a title as a TypedItemSource rendered by GroupFarmRecordCell.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.GroupFarmRecordCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.item.TypedItemSource;

import java.util.ArrayList;
import java.util.List;

public class GrowNoteGroupCellModel implements TypedItemSource {
    public String title;
    public boolean checked;
    /**
     * getItems returns this same list, so adding to either one changes the group's items.
     */
    public List<Object> children = new ArrayList<Object>();

    public GrowNoteGroupCellModel(String title) {
        this.title = title;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GroupFarmRecordCell.class;
    }

    @Override
    public List<Object> getItems() {
        return children;
    }
}
