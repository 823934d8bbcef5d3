/*
 * List item that pairs a title with a LessonRoom and picks LessonSearchCell as its renderer.
 */
package com.welrolix.model;

import com.welrolix.model2.LessonRoom;
import com.welrolix.ui.cell.LessonSearchCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class LessonSearchItem extends BaseItem {
    public String title;
    public LessonRoom data;

    /**
     * Leaves title and data null until they are assigned directly.
     */
    public LessonSearchItem() {
    }

    public LessonSearchItem(String title, LessonRoom data) {
        this.title = title;
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonSearchCell.class;
    }
}
