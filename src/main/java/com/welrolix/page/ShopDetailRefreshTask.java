/*
 * Worker that prepends the shop's newest comments to recommendations and then updates the shop's
 * rank from productState's total.
 */
package com.welrolix.page;

import com.welrolix.model2.LessonComment;
import com.welrolix.model.ShopInfoCellModel;

import java.util.List;

class ShopDetailRefreshTask implements com.solravia.android.loader.WorkTask.Worker {
	final ShopDetailPage owner;

	ShopDetailRefreshTask(ShopDetailPage page) {
		owner = page;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在更新");
			List<LessonComment> comments = owner.productState.loadNewestComments(owner.shop.getRoomId());
			for (LessonComment comment : comments) {
				// Adding at index 0 puts each comment ahead of the one before, so a returned [a,
				// b] appears as b, a.
				owner.recommendations.add(0, new ShopInfoCellModel(comment));
			}
			owner.shop.setRank(owner.productState.getTotalCount());
			task.notifySuccess("更新成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
