/*
 * Paged loader that searches goods in the page's sub-category and packs them two per row into
 * ListCellModel cells.
 */
package com.welrolix.page;

import com.welrolix.model.ListCellModel;

import java.util.ArrayList;
import java.util.List;

class SubCategoryLoader extends com.solravia.android.loader.PagedLoadTask.SimplePageLoader {
	final SubCategoryPage owner;

	SubCategoryLoader(SubCategoryPage page) {
		owner = page;
	}

	@Override
	protected void loadPage(com.solravia.android.loader.PagedLoadTask t, int page, int num, List<Object> items) throws Exception {
		// When t.getMode() is 1, the goods held in filter are cleared before searching.
		if (t.getMode() == 1) {
			owner.filter.clearGoods();
		}
		List goods = owner.filter.searchGoods(owner.subCategoryId, owner.page, page, num);
		// The total set on t is the filter's goods count after this search.
		t.setTotalCount(owner.filter.getGoodsCount());
		// 每行两个商品
		for (int index = 0; index < goods.size(); index += 2) {
			List row = new ArrayList<>();
			row.add(goods.get(index));
			if (index + 1 < goods.size()) {
				row.add(goods.get(index + 1));
			}
			ListCellModel cell = new ListCellModel(owner.subCategoryId, row);
			items.add(cell);
		}
	}
}
