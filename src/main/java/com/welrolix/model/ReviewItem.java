/*
 * Commission row for CommissionCell wrapping one trade; FilteredList creates one for each trade
 * its filter accepts.
 */
package com.welrolix.model;

import com.welrolix.model2.Trade;
import com.welrolix.ui.cell.CommissionCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ReviewItem extends BaseItem {

	public ReviewItem(Trade source) {
		this.source = source;
	}

	public Trade source;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return CommissionCell.class;
	}
}
