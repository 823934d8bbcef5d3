/*
 * Holds the receive-address list shown by AddressItemView and creates the workers that load,
 * select and delete its entries. Two parallel stores are kept: the manager's addresses and items,
 * with one SettingCellModel per address at the same index. The add, replace and delete paths
 * update both, so a position in items also addresses the manager.
 */
package com.welrolix.page;

import com.welrolix.model.SettingCellModel;
import com.welrolix.model2.ReceiveAddress;
import com.welrolix.model2.ReceiveAddressManager;
import com.welrolix.ui.view.AddressItemView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;

import java.util.ArrayList;
import java.util.List;

public class AddressListPage extends BasePage {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public int mode = 1;
    ReceiveAddressManager manager = new ReceiveAddressManager();
    public List<Object> items = new ArrayList();

    public Worker createLoadTask() {
        return new AddressLoadTask(this);
    }

    public void addFirstAddress(ReceiveAddress receiveAddress) {
        this.manager.insertFirst(receiveAddress);
        // Index 0 mirrors insertFirst, so the new cell and the new manager entry share a position.
        this.items.add(0, new SettingCellModel(receiveAddress));
    }

    /**
     * index must be valid in both stores; the existing cell is updated in place, so the cast needs
     * a SettingCellModel at that index.
     */
    public void replaceAddress(int index, ReceiveAddress receiveAddress) {
        this.manager.replaceAt(index, receiveAddress);
        ((SettingCellModel) this.items.get(index)).data = receiveAddress;
    }

    public Worker createSelectTask(SettingCellModel cell) {
        return new AddressSelectTask(this, cell);
    }

    public Worker createDeleteTask(SettingCellModel cell) {
        return new AddressDeleteTask(this, cell);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AddressItemView.class;
    }
}
