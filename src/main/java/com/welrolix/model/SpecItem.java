/*
 * Order goods row for OrderGoodCell2 wrapping one sale item; SpecSection builds one per sale item
 * of an order line.
 */
package com.welrolix.model;

import com.welrolix.model2.SaleItem;
import com.welrolix.ui.cell.OrderGoodCell2;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class SpecItem extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return OrderGoodCell2.class;
	}


	public SpecItem(SaleItem source) {
		this.source = source;
	}

	public SaleItem source;
}
