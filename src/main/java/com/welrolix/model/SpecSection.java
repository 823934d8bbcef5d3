/*
 * Order shop block for OrderShopCell: an order line header with one SpecItem per sale item, kept
 * in input order in a new list.
 */
package com.welrolix.model;

import com.welrolix.model2.OrderLine;
import com.welrolix.model2.SaleItem;
import com.welrolix.ui.cell.OrderShopCell;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class SpecSection extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
        return OrderShopCell.class;
    }


	public SpecSection(OrderLine header, List<SaleItem> items) {
		this.header = header;
		this.items = new ArrayList<>();
		for (SaleItem p1 : items) {
			this.items.add(new SpecItem(p1));
		}
	}

	public OrderLine header;
	/**
	 * Typed as ConsumerTypeProvider rather than Object, so anything added must carry its own
	 * consumer type.
	 */
	public List<ConsumerTypeProvider> items;
}
