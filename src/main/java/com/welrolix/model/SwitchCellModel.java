/*
 * List item pairing a Province with a selected flag for HotCityCell; selected starts false and
 * data null.
 */
package com.welrolix.model;

import com.welrolix.model2.Province;
import com.welrolix.ui.cell.HotCityCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class SwitchCellModel extends BaseItem {
    public Province data;
    public boolean selected;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return HotCityCell.class;
    }
}
