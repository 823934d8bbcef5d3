package com.welrolix.page;

class ShopSaveTask implements com.solravia.android.d.a_2.b_2 {
	final ShopDetailPage owner;

	ShopSaveTask(ShopDetailPage page) {
		owner = page;
	}

	@Override
	public void a(com.solravia.android.d.a_2 task) {
		try {
			task.a("正在操作...");
			// Needs a loaded shop; a null shop is reported as a failure.
			owner.shop.toggleSupport();
			task.b("操作成功");
		} catch (Exception ex) {
			task.c(ex.getMessage());
		}
	}
}
