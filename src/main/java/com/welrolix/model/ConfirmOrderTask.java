/*
 * Worker that calls cancelRefund on the owner's order, then posts OrderChangedEvent and reports
 * success; any exception becomes a failure carrying its message.
 */
package com.welrolix.model;

import com.welrolix.ui.model.OrderChangedEvent;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

class ConfirmOrderTask implements WorkTask.Worker {
    final OrderCellModel2 owner;

    ConfirmOrderTask(OrderCellModel2 owner) {
        this.owner = owner;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在操作...");
            owner.data.cancelRefund();
            EventBus.getDefault().post(new OrderChangedEvent());
            task.notifySuccess("操作成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
