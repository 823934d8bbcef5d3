package com.welrolix.page;

class ShopSyncTask implements com.solravia.android.d.a_2.b_2 {
	final ShopDetailPage owner;

	ShopSyncTask(ShopDetailPage page) {
		owner = page;
	}

	@Override
	public void a(com.solravia.android.d.a_2 task) {
		try {
			task.a("正在操作...");
			// Needs a loaded shop with a lecturer; otherwise the exception is reported as a
			// failure.
			owner.shop.getLecturer().toggleFollow();
			task.b("操作成功");
		} catch (Exception ex) {
			task.c(ex.getMessage());
		}
	}
}
