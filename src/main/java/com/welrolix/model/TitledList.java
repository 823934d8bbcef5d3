/*
 * Titled group for CityGroupCell that exposes the assigned items list as its children; title and
 * items both start null and are set directly by callers.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.CityGroupCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.item.TypedItemSource;

import java.util.List;

public class TitledList implements TypedItemSource {
	public String title;
	public List<Object> items;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return CityGroupCell.class;
	}

	@Override
	public List<Object> getItems() {
		return items;
	}
}
