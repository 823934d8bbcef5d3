/*
 * After the select task succeeds, redraws the owning address list so its rows are rebound from the
 * current items.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

/** 设置默认地址回调 */
class SetDefaultAddressCallback extends ResultCallback {
	final ReceiveAddressOperateListener handler;

	SetDefaultAddressCallback(ReceiveAddressOperateListener handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(Object result) {
		handler.adapter.owner.adapter.notifyDataSetChanged();
	}
}
