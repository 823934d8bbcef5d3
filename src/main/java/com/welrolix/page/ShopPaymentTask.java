package com.welrolix.page;

class ShopPaymentTask implements com.solravia.android.d.a_2.b_2 {
	final ShopDetailPage owner;
	final double price;
	final int type;

	ShopPaymentTask(ShopDetailPage page, double amount, int channel) {
		owner = page;
		price = amount;
		type = channel;
	}

	@Override
	public void a(com.solravia.android.d.a_2 task) {
		try {
			task.a("正在支付...");
			owner.shop.rewardLesson(price, type);
			// Channel 2 passes a message and channel 1 passes null. Any other channel reaches
			// neither task.b nor task.c.
			if (type == 2) {
				task.b("支付成功");
			} else if (type == 1) {
				task.b(null);
			}
		} catch (Exception ex) {
			task.c(ex.getMessage());
		}
	}
}
