/*
 * Pairs an integer count with a SortableCellModel for display by OrderProductCell; callers set
 * both fields directly.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.OrderProductCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CountItem extends BaseItem {

	public int count;
	public SortableCellModel source;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return OrderProductCell.class;
	}
}
