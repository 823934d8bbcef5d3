/*
 * After an address is deleted, switches the address list between its failure and success states to
 * match whether any items remain.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.AddressItemView;

class EmptyStateCheckListener implements AddressItemView.DeleteAddressListener {
    final MyReceiveGoodAddressActivity.AddressItemBinder binder;

    EmptyStateCheckListener(MyReceiveGoodAddressActivity.AddressItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onDeleted() {
        // Acts only on a change: removing the last item while success shows switches to failure,
        // and a non-empty list showing failure switches back; otherwise nothing changes.
        if (binder.activity.addressModel.items.size() <= 0 && binder.activity.listController.isSuccessShowing()) {
            binder.activity.listController.showFailure("");
        } else if (binder.activity.addressModel.items.size()>0 && binder.activity.listController.isFailShowing()) {
            binder.activity.listController.showSuccess("");
        }
    }
}
