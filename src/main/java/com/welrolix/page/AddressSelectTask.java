/*
 * Worker that marks one address as the default by passing the cell's position in the page's items
 * to the manager's setDefaultAt.
 */
package com.welrolix.page;

import com.welrolix.model.SettingCellModel;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

class AddressSelectTask implements Worker {
    final AddressListPage page;
    final SettingCellModel cell;

    AddressSelectTask(AddressListPage page, SettingCellModel cell) {
        this.page = page;
        this.cell = cell;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在设置...");
            // This position is right only while items and the manager list stay index-aligned; a
            // cell missing from items gives -1.
            this.page.manager.setDefaultAt(this.page.items.indexOf(this.cell));
            task.notifySuccess("设置成功...");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
