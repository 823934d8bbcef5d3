/*
 * Holds one blog draft media entry drawn by BlogSearchImageCell; ChildrenGroup creates one per
 * media entry of its draft.
 */
package com.welrolix.model;

import com.welrolix.model2.BlogDraft;
import com.welrolix.ui.cell.BlogSearchImageCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class EntryItem extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return BlogSearchImageCell.class;
	}

	public BlogDraft.MediaItem entry;
}
