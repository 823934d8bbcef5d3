/*
 * Hot tag entry for BlogHotTagCell holding a blog tag that callers assign directly.
 */
package com.welrolix.model;

import com.welrolix.model2.BlogTag;
import com.welrolix.ui.cell.BlogHotTagCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class PayloadItem extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return BlogHotTagCell.class;
	}

	public BlogTag payload;
}
