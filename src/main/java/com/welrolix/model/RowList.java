/*
 * Shop entry for UserInfoShopCell whose child items are the shop's goods, each wrapped in a
 * ContentItem marked visible and kept in the shop's order.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.model2.Shop;
import com.welrolix.ui.cell.UserInfoShopCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.item.TypedItemSource;

import java.util.LinkedList;
import java.util.List;

public class RowList implements TypedItemSource {
	public RowList(Shop source) {
		this.source = source;
		rows.clear();
		for (Goods good : source.getGoods()) {
			this.rows.add(new ContentItem(good, true));
		}
	}

	/**
	 * getItems returns this same list, so changes made through either path affect the same rows.
	 */
	public List<Object> rows = new LinkedList<>();
	public Shop source;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return UserInfoShopCell.class;
	}

	@Override
	public List<Object> getItems() {
		return rows;
	}
}
