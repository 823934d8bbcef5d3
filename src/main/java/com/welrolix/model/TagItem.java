package com.welrolix.model;

import com.welrolix.data.bean.Tag;
import com.welrolix.ui.cell.TradeSortTypeCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Wraps one Tag for display by TradeSortTypeCell.
 */
public class TagItem extends BaseItem {

	public TagItem(Tag tag) {
		this.tag = tag;
	}

	public Tag tag;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return TradeSortTypeCell.class;
	}
}
