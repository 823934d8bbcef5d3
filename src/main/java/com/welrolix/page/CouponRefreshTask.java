/*
 * Worker that fetches messages from couponState and sorts them. Type 1 messages become DataItem
 * entries in updates, and any other type becomes a ShopOrderCellModel in couponList.
 */
package com.welrolix.page;

import com.welrolix.model2.ChatMessage;
import com.welrolix.model.DataItem;
import com.welrolix.model.ShopOrderCellModel;

import java.util.List;

class CouponRefreshTask implements com.solravia.android.loader.WorkTask.Worker {
	final CouponListPage owner;

	CouponRefreshTask(CouponListPage page) {
		owner = page;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在更新...");
			List<ChatMessage> messages = owner.couponState.loadMessages();
			// Both lists change inside this one lock on updates, so code that also locks updates
			// sees the whole batch at once.
			synchronized (owner.updates) {
				for (ChatMessage message : messages) {
					if (message.getType() == 1) {
						owner.updates.add(new DataItem(message));
						continue;
					}
					// 最多保留两条
					if (owner.couponList.size() >= 2) {
						// Dropping the oldest first keeps the newest two. With [a, b] and a new c,
						// a is removed, giving [b, c].
						owner.couponList.remove(0);
					}
					owner.couponList.add(new ShopOrderCellModel(message));
				}
			}
			task.notifySuccess("更新成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
