/*
 * Holds three cell models in left, center and right slots that callers assign directly;
 * getConsumerType returns null rather than a cell class.
 */
package com.welrolix.model;

import com.solravia.android.extends_ui.item.ItemConsumer;

public class ThreeSlotItem extends BaseItem {
	public SortableCellModel left;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return null;
	}

	public EmptyCellModel center;
	public PlaceholderCellModel right;
}
