/*
 * Worker that deletes the owner's order, posts OrderChangedEvent and reports start, success or
 * failure through the WorkTask.
 */
package com.welrolix.model;

import com.welrolix.R;
import com.welrolix.ui.model.OrderChangedEvent;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

class DeleteOrderTask implements WorkTask.Worker {
    final OrderCellModel2 owner;

    DeleteOrderTask(OrderCellModel2 owner) {
        this.owner = owner;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            // If getString or delete throws, the event is never posted and notifyFailure receives
            // the exception message.
            task.notifyStart(ActivityLauncher.getContext().getString(R.string.my_orders_delete_order_start_tip));
            owner.data.delete();
            EventBus.getDefault().post(new OrderChangedEvent());
            task.notifySuccess("删除成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
