/*
 * Serializable list item wrapping a ReceiveAddress for ReceiveAddressCell; the only constructor
 * takes the address, which may be null.
 */
package com.welrolix.model;

import com.welrolix.model2.ReceiveAddress;
import com.welrolix.ui.cell.ReceiveAddressCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

public class SettingCellModel extends BaseItem implements Serializable {
    public ReceiveAddress data;

    public SettingCellModel(ReceiveAddress data) {
        this.data = data;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ReceiveAddressCell.class;
    }
}
