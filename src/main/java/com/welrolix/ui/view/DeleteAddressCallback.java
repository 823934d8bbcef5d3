/*
 * Runs after the delete task succeeds. It redraws the address list adapter, calls the owner's
 * delete listener if one is set, and posts an AddressDeletedEvent carrying the deleted address on
 * the default event bus.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;

/** 删除回调 */
class DeleteAddressCallback extends ResultCallback {
	final DeleteAddressConfirmListener handler;

	DeleteAddressCallback(DeleteAddressConfirmListener handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(Object result) {
		handler.handler.adapter.owner.adapter.notifyDataSetChanged();
		if (handler.handler.adapter.owner. deleteListener != null) {
			handler.handler.adapter.owner.deleteListener.onDeleted();
		}
		EventBus.getDefault().post(new AddressItemView.AddressDeletedEvent(handler.address.data));
	}
}
