/*
 * List item that carries a LessonRoom to LessonAdCell; the no-argument constructor leaves data
 * null until a caller assigns it.
 */
package com.welrolix.model;

import com.welrolix.model2.LessonRoom;
import com.welrolix.ui.cell.LessonAdCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class AddressEditCellModel extends BaseItem {
    public LessonRoom data;

    public AddressEditCellModel() {
    }

    public AddressEditCellModel(LessonRoom data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonAdCell.class;
    }
}
