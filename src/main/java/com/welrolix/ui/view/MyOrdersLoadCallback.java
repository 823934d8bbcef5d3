/*
 * Applies the result of a silent orders reload. With no data while the list is shown, it switches
 * to the empty state. With data, it leaves the empty state or just redraws the adapter. No data
 * while the empty state is already shown changes nothing.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

/** 我的订单列表加载回调 */
class MyOrdersLoadCallback extends ResultCallback {
	final MyOrdersView ordersView;

	MyOrdersLoadCallback(MyOrdersView ordersView) {
		this.ordersView = ordersView;
	}
	@Override
	public void onSuccess(Object result) {
		if (ordersView.dataLoader.getDataCount() <= 0 && ordersView.pullHelper.isContentShown()) {
			ordersView.pullHelper.showEmpty("");
		} else if (ordersView.dataLoader.getDataCount() > 0) {
			if (ordersView.pullHelper.isEmptyShown()) {
				ordersView.pullHelper.showContent("");
			} else {
				ordersView.orderAdapter.notifyDataSetChanged();
			}
		}
	}
}
