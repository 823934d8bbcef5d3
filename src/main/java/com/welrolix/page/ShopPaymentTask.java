/*
 * Worker that rewards the shop's lesson with the given price through the given channel.
 */
package com.welrolix.page;

class ShopPaymentTask implements com.solravia.android.loader.WorkTask.Worker {
	final ShopDetailPage owner;
	final double price;
	final int type;

	ShopPaymentTask(ShopDetailPage page, double amount, int channel) {
		owner = page;
		price = amount;
		type = channel;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在支付...");
			owner.shop.rewardLesson(price, type);
			// Channel 2 reports success with a message, and channel 1 with none.
			if (type == 2) {
				task.notifySuccess("支付成功");
			} else if (type == 1) {
				task.notifySuccess(null);
			}
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
