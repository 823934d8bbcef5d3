/*
 * Worker that uploads the presenter's new address and then broadcasts it. The uploaded address is
 * replaced by what ReceiveAddressManager returns. An AddressEvent carrying the presenter's mode is
 * posted on the default EventBus. Any exception is reported through notifyFailure with its
 * message.
 */
package com.welrolix.page;

import com.welrolix.model2.ReceiveAddressManager;
import com.welrolix.ui.view.ReceiveAddressView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

class AddAddressTask implements WorkTask.Worker {
    final ReceiveAddressModel presenter;

    AddAddressTask(ReceiveAddressModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在添加...");
            // The event is posted after this assignment, so listeners receive the address returned
            // by uploadNew, not the one that was sent.
            presenter.address = new ReceiveAddressManager().uploadNew(presenter.address);
            EventBus.getDefault().post(new ReceiveAddressView.AddressEvent(presenter.mode, presenter.address));
            task.notifySuccess("添加成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
