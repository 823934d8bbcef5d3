/*
 * Groups a blog draft under a title for BlogSearchCell and turns its media list into one EntryItem
 * child per media entry, in list order.
 */
package com.welrolix.model;

import com.welrolix.model2.BlogDraft;
import com.welrolix.ui.cell.BlogSearchCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class ChildrenGroup extends BaseItem {

	public ChildrenGroup() {
	}

	public ChildrenGroup(String title, BlogDraft source) {
		this.title = title;
		this.source = source;
		// children is initialised at its declaration, which runs before this loop, so each add
		// goes into an empty list.
		for (BlogDraft.MediaItem entry : source.getMediaList()) {
			EntryItem egg = new EntryItem();
			egg.entry = entry;
			this.children.add(egg);
		}
	}

	public String title;
	public BlogDraft source;
	public List<Object> children = new ArrayList<>();

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return BlogSearchCell.class;
	}
}
