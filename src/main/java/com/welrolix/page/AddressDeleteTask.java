/*
 * Background worker that removes one address: it deletes the matching entry in the page's manager,
 * then drops the cell from the page's items, reporting start, success or the exception message to
 * the WorkTask.
 */
package com.welrolix.page;

import com.welrolix.model.SettingCellModel;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

class AddressDeleteTask implements Worker {
    final AddressListPage page;
    final SettingCellModel cell;

    AddressDeleteTask(AddressListPage page, SettingCellModel cell) {
        this.page = page;
        this.cell = cell;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在删除...");
            // The index is looked up before the cell is removed; in the other order indexOf would
            // no longer find the cell.
            this.page.manager.deleteAt(this.page.items.indexOf(this.cell));
            this.page.items.remove(this.cell);
            task.notifySuccess("删除成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
