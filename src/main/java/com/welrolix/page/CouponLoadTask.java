/*
 * Worker that asks the page's couponState to refresh its viewer count, reporting start, success or
 * the exception's message through the task.
 */
package com.welrolix.page;

class CouponLoadTask implements com.solravia.android.loader.WorkTask.Worker {
	final CouponListPage owner;

	CouponLoadTask(CouponListPage page) {
		owner = page;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在获取...");
			owner.couponState.refreshViewerCount();
			task.notifySuccess("获取成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
