/*
 * Worker that saves changes to an existing address through address.modify(). It then posts an
 * AddressEvent with the presenter's mode and the same address object. Any exception is reported
 * through notifyFailure with its message.
 */
package com.welrolix.page;

import com.welrolix.ui.view.ReceiveAddressView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

class EditAddressTask implements WorkTask.Worker {
    final ReceiveAddressModel presenter;

    EditAddressTask(ReceiveAddressModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在修改...");
            presenter.address.modify();
            EventBus.getDefault().post(new ReceiveAddressView.AddressEvent(presenter.mode, presenter.address));
            task.notifySuccess("修改成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
