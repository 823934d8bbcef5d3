/*
 * Wraps a carousel record as a single item drawn by ShopRecycleCell, set at construction.
 */
package com.welrolix.model;

import com.welrolix.model2.Carousel;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class SpecHeader extends BaseItem {
	public Carousel summary;

	public SpecHeader(Carousel summary) {
		this.summary = summary;
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return com.welrolix.ui.cell.ShopRecycleCell.class;
	}
}
