/*
 * Shopping cart group for ShopCarShopGroupCell: a ShopGroup header plus one CategoryCellModel per
 * selectable item, returned as its child items.
 */
package com.welrolix.model;

import com.welrolix.model2.SelectableItem;
import com.welrolix.model2.ShopGroup;
import com.welrolix.ui.cell.ShopCarShopGroupCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.item.TypedItemSource;

import java.util.ArrayList;
import java.util.List;

public class ProductSection implements TypedItemSource {
	public ShopGroup header;
	public List<Object> items;

	public ProductSection(ShopGroup header, List<SelectableItem> items) {
		this.header = header;
		// Builds a new list, so later changes to the caller's list do not reach items; an empty
		// input gives a section with no children.
		this.items = new ArrayList<>();
		for (SelectableItem item : items) {
			this.items.add(new CategoryCellModel(item));
		}
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return ShopCarShopGroupCell.class;
	}

	@Override
	public List<Object> getItems() {
		return items;
	}
}
