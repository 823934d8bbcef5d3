/*
 * Loads addresses from the page's manager and rebuilds the page's items with one SettingCellModel
 * per address, reporting progress through the WorkTask.
 */
package com.welrolix.page;

import com.welrolix.model.SettingCellModel;
import com.welrolix.model2.ReceiveAddress;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

import java.util.List;

class AddressLoadTask implements Worker {
    final AddressListPage page;

    AddressLoadTask(AddressListPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            List<ReceiveAddress> addresses = this.page.manager.fetchAddresses();
            // An empty result fails the task and returns before clear, so the items from an
            // earlier load stay in place.
            if (addresses.size() <= 0) {
                task.notifyFailure("没有数据");
                return;
            }
            // Clearing before adding keeps items index-aligned with the freshly fetched address
            // list.
            this.page.items.clear();
            for (ReceiveAddress address : addresses) {
                this.page.items.add(new SettingCellModel(address));
            }
            task.notifySuccess("记载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
