/*
 * Worker that calls toggleLike with the fixed argument 12 on the owner's Comment and reports
 * start, success or failure through its WorkTask.
 */
package com.welrolix.model;

import com.solravia.android.loader.WorkTask;

class ReceiveGoodsTask implements WorkTask.Worker {
    final ActionCellModel owner;

    ReceiveGoodsTask(ActionCellModel owner) {
        this.owner = owner;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在操作...");
            owner.data.toggleLike(12);
            task.notifySuccess("操作完成");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
