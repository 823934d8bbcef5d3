/*
 * Shop category row for ShopCategoryCell holding share info that callers assign directly.
 */
package com.welrolix.model;

import com.welrolix.model2.ShareInfo;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ProductItem extends BaseItem {
	public ShareInfo detail;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return com.welrolix.ui.cell.ShopCategoryCell.class;
	}
}
