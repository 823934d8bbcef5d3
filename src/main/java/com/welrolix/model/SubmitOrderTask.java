/*
 * Worker that calls remindShipping on the owner's order and reports start, success or failure.
 * Unlike the other order tasks, it posts no OrderChangedEvent.
 */
package com.welrolix.model;

import com.welrolix.R;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

class SubmitOrderTask implements WorkTask.Worker {
    final OrderCellModel2 owner;

    SubmitOrderTask(OrderCellModel2 owner) {
        this.owner = owner;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart(ActivityLauncher.getContext().getString(R.string.my_orders_tip_send_start_tip));
            owner.data.remindShipping();
            task.notifySuccess("操作成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
