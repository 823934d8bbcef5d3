/*
 * Worker that toggles following of the shop's lecturer and reports success, or the thrown
 * exception's message.
 */
package com.welrolix.page;

class ShopSyncTask implements com.solravia.android.loader.WorkTask.Worker {
	final ShopDetailPage owner;

	ShopSyncTask(ShopDetailPage page) {
		owner = page;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在操作...");
			owner.shop.getLecturer().toggleFollow();
			task.notifySuccess("操作成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
