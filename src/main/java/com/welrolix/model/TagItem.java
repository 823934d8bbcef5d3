/*
 * Sort option entry: the trade sort type is fixed at construction but stays a public field that
 * callers may reassign.
 */
package com.welrolix.model;

import com.welrolix.model2.TradeSortType;
import com.welrolix.ui.cell.TradeSortTypeCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Wraps one TradeSortType for display by TradeSortTypeCell.
 */
public class TagItem extends BaseItem {

	public TagItem(TradeSortType tag) {
		this.tag = tag;
	}

	public TradeSortType tag;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return TradeSortTypeCell.class;
	}
}
