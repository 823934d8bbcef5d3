/*
 * Paged loader that appends a page of the shop's comments, as ShopInfoCellModel rows, to the list
 * the paging task passes in.
 */
package com.welrolix.page;

import com.welrolix.model2.LessonComment;
import com.welrolix.model.ShopInfoCellModel;

import java.util.List;

class ShopDetailPagingLoader extends com.solravia.android.loader.PagedLoadTask.SimplePageLoader {
	final ShopDetailPage owner;

	ShopDetailPagingLoader(ShopDetailPage page) {
		owner = page;
	}

	@Override
	protected void loadPage(com.solravia.android.loader.PagedLoadTask t, int page, int num, List<Object> items) throws Exception {
		// The room id comes from owner.shop, so this loader needs the load task to have set it.
		List<LessonComment> comments = owner.productState.loadComments(owner.shop.getRoomId(), page, num);
		for (LessonComment comment : comments) {
			items.add(new ShopInfoCellModel(comment));
		}
		// The same total both updates the shop's rank and goes to t.setTotalCount.
		owner.shop.setRank(owner.productState.getTotalCount());
		t.setTotalCount(owner.productState.getTotalCount());
	}
}
