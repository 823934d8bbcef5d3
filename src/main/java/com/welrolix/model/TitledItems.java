/*
 * Titled group for InvitePeopleGroupCell whose child items are whatever list is assigned to items;
 * items starts null, so getItems returns null until it is set.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.InvitePeopleGroupCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.item.TypedItemSource;

import java.util.List;

public class TitledItems implements TypedItemSource {
	public String title;
	public List<Object> items;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return InvitePeopleGroupCell.class;
	}

	@Override
	public List<Object> getItems() {
		return items;
	}
}
