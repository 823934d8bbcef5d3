/*
 * Opens the order details screen for a tapped order row. The position indexes the orders page's
 * items, each of which must be an OrderCellModel2, and the order id is passed under "order_id".
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.OrderCellModel2;
import com.welrolix.ui.activity.OrderDetailsActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/** 我的订单列表条目点击事件处理器 */
class MyOrdersItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrdersView ordersView;

	MyOrdersItemClickListener(MyOrdersView ordersView) {
		this.ordersView = ordersView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("order_id", ((OrderCellModel2) ordersView.dataRequest.items.get(position)).data.getOrderId());
		ActivityLauncher.startActivity(OrderDetailsActivity.class, -1, bundle);
	}
}
