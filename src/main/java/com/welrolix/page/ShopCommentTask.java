/*
 * Worker that posts a comment on the page's shop, then loads the newest comments and the rank
 * total from productState.
 */
package com.welrolix.page;

import com.welrolix.model2.LessonComment;
import com.welrolix.model.ShopInfoCellModel;

import java.util.List;

class ShopCommentTask implements com.solravia.android.loader.WorkTask.Worker {
	final ShopDetailPage owner;
	final String content;

	ShopCommentTask(ShopDetailPage page, String text) {
		owner = page;
		content = text;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在评论...");
			owner.shop.postComment(content);
			// 评论添加后立即加载最新结果
			List<LessonComment> comments = owner.productState.loadNewestComments(owner.shop.getRoomId());
			for (LessonComment comment : comments) {
				// Inserting each at index 0 reverses the returned order, so comments [a, b] end up
				// as b, a at the head of recommendations.
				owner.recommendations.add(0, new ShopInfoCellModel(comment));
			}
			owner.shop.setRank(owner.productState.getTotalCount());
			task.notifySuccess("评论成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
