/*
 * Worker that toggles the shop's support state and reports success, or the exception's message on
 * failure.
 */
package com.welrolix.page;

class ShopSaveTask implements com.solravia.android.loader.WorkTask.Worker {
	final ShopDetailPage owner;

	ShopSaveTask(ShopDetailPage page) {
		owner = page;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在操作...");
			owner.shop.toggleSupport();
			task.notifySuccess("操作成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
