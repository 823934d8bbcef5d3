/*
 * Worker that pays the owner's order with the payment type fixed at construction and reports the
 * outcome through its WorkTask.
 */
package com.welrolix.model;

import com.welrolix.R;
import com.welrolix.ui.model.OrderChangedEvent;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

class PayOrderTask implements WorkTask.Worker {
    final OrderCellModel2 owner;
    final int payType;

    PayOrderTask(OrderCellModel2 owner,int payType) {
        this.owner = owner;
        this.payType = payType;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart(ActivityLauncher.getContext().getString(R.string.order_zhifubao_pay_start_tip));

            owner.data.pay(payType);

            // Only type 2 posts OrderChangedEvent here; other types end with success without
            // telling order listeners.
            if(payType == 2) {
                EventBus.getDefault().post(new OrderChangedEvent());
            }

            task.notifySuccess("处理完成");
        } catch (Exception e) {
            // A thrown exception skips both the event and the success call and passes its message
            // to notifyFailure.
            task.notifyFailure(e.getMessage());
        }
    }
}
