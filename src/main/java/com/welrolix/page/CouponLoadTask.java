package com.welrolix.page;

class CouponLoadTask implements com.solravia.android.d.a_2.b_2 {
	final CouponListPage owner;

	CouponLoadTask(CouponListPage page) {
		owner = page;
	}

	@Override
	public void a(com.solravia.android.d.a_2 task) {
		try {
			task.a("正在获取...");
			// Only fetches into couponState; no list on the page changes here.
			owner.couponState.fetch();
			task.b("获取成功");
		} catch (Exception ex) {
			task.c(ex.getMessage());
		}
	}
}
