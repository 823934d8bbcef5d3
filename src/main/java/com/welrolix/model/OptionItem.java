/*
 * Media tile for DynamicShowItemCell that wraps either a blog draft media entry or a grow note
 * media entry.
 */
package com.welrolix.model;

import com.welrolix.model2.BlogDraft;
import com.welrolix.model2.GrowNote;
import com.welrolix.ui.cell.DynamicShowItemCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class OptionItem extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
        return DynamicShowItemCell.class;
    }


	/**
	 * Only entry is set here, so option stays null; the other constructor does the reverse, and a
	 * reader has to check which of the two is non-null.
	 */
	public OptionItem(BlogDraft.MediaItem option) {
		this.entry = option;
	}

	public OptionItem(GrowNote.GrowNoteMedia option) {
		this.option = option;
	}

	public BlogDraft.MediaItem entry;
	public GrowNote.GrowNoteMedia option;

}
