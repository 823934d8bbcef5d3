/*
 * Pairs a display name with an activity record for a search result row drawn by
 * ActivitySearchCell; the no-argument constructor leaves both fields null.
 */
package com.welrolix.model;

import com.welrolix.model2.Activity2;
import com.welrolix.ui.cell.ActivitySearchCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CategoryItem extends BaseItem {

	public CategoryItem() {

	}

	public CategoryItem(String name, Activity2 details) {

		this.name = name;
		this.details = details;
	}

	public Activity2 details;
	public String name;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return ActivitySearchCell.class;
	}
}
