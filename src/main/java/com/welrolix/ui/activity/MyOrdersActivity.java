/*
 * Builds the orders screen by attaching a new CartPage model to the content frame below the title.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.model2.Order;
import com.welrolix.page.CartPage;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 我的订单：订单列表（MyOrdersView）放在标题下的内容区里。
 */
public class MyOrdersActivity extends TitleContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的订单");
		DimenUtils.attachModel(new CartPage(), getContentFrame());
	}

	/**
	 * 分享团购订单前由订单项发到事件总线，data是被分享的订单
	 */
	public static class OrderEventArgs {
		/**
		 * Null until the sender sets it; the class carries only this one field.
		 */
		public Order data;
	}
}
