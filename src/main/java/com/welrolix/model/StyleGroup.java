/*
 * Shop search result for ShopSearchCell with a title, a shop and a list of children.
 */
package com.welrolix.model;

import com.welrolix.model2.Shop;
import com.welrolix.ui.cell.ShopSearchCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class StyleGroup extends BaseItem {

	public StyleGroup() {

	}

	public StyleGroup(String title, Shop info) {
		this.title = title;
		this.info = info;
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return ShopSearchCell.class;
	}

	public String title;
	/**
	 * The no-argument constructor keeps this new Shop; the two-argument one replaces it with
	 * whatever is passed, null included. children starts empty and neither constructor fills it.
	 */
	public Shop info = new Shop();
	public List<Object> children = new ArrayList<>();
}
