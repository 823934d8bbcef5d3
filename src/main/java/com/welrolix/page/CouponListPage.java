/*
 * Page state for a coupon list. couponState backs both tasks: the load task refreshes its count,
 * and the refresh task moves its messages into couponList and updates.
 */
package com.welrolix.page;

import com.welrolix.model2.LiveRoom;

import java.util.ArrayList;
import java.util.List;

public class CouponListPage {
	public LiveRoom couponState = new LiveRoom();
	public List<com.solravia.android.extends_ui.item.ConsumerTypeProvider> couponList = new ArrayList<>();
	public List<Object> pending = new ArrayList<>();
	public List<Object> updates = new ArrayList<>();

	public com.solravia.android.loader.WorkTask.Worker newLoadTask() {
		return new CouponLoadTask(this);
	}

	public com.solravia.android.loader.WorkTask.Worker newRefreshTask() {
		return new CouponRefreshTask(this);
	}
}
