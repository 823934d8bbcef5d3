/*
 * Worker for the first load of a shop detail. It loads the lesson detail into owner.shop and
 * submits the evaluation model with the lecturer's province. It then rebuilds comments from
 * related goods and recommendations from the first 20 comments.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.welrolix.model2.LessonComment;
import com.welrolix.model2.LessonDetailLoader;
import com.welrolix.model.CouponCellModel;
import com.welrolix.model.ShopInfoCellModel;

import java.util.List;

class ShopDetailLoadTask implements com.solravia.android.loader.WorkTask.Worker {
	final ShopDetailPage owner;
	final String shopId;

	ShopDetailLoadTask(ShopDetailPage page, String roomId) {
		owner = page;
		shopId = roomId;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在加载...");
			// owner.shop is assigned first because every later step reads it.
			owner.shop = new LessonDetailLoader().loadLessonDetail(shopId);
			owner.evaluation.name = owner.shop.getLecturer().getProvince();
			owner.evaluation.submit();
			owner.comments.clear();
			for (Goods goods : owner.shop.getRelatedGoods()) {
				owner.comments.add(new CouponCellModel(goods));
			}
			// The reset and the clear both run before page 1 of 20 comments is fetched.
			owner.productState.reset();
			owner.recommendations.clear();
			List<LessonComment> comments = owner.productState.loadComments(shopId, 1, 20);
			for (LessonComment comment : comments) {
				owner.recommendations.add(new ShopInfoCellModel(comment));
			}
			task.notifySuccess("加载成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
