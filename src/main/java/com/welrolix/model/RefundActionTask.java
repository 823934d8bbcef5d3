/*
 * Worker that toggles the owner's NoticeSetting through toggleOpen.
 */
package com.welrolix.model;

import com.solravia.android.loader.WorkTask;

class RefundActionTask implements WorkTask.Worker {
    final RefundCellModel owner;

    RefundActionTask(RefundCellModel owner) {
        this.owner = owner;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在操作...");
            // The 500 ms pause runs before the toggle; an interrupt here lands in the catch and
            // reports failure without toggling.
            Thread.sleep(500);
            owner.data.toggleOpen();
            task.notifySuccess("操作完成");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
