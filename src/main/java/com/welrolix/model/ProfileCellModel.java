/*
 * List item wrapping an Activity2 for ActivityAdCell; data is public and null until a caller sets
 * it.
 */
package com.welrolix.model;

import com.welrolix.model2.Activity2;
import com.welrolix.ui.cell.ActivityAdCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ProfileCellModel extends BaseItem {
    public Activity2 data;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ActivityAdCell.class;
    }
}
