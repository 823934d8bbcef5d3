/*
 * Feed row for DynamicCell that keeps an item detail and previews its media as OptionItem entries,
 * taken from the blog draft or the grow note according to the detail's kind.
 */
package com.welrolix.model;

import com.welrolix.model2.ItemDetail;
import com.welrolix.ui.cell.DynamicCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class PreviewRow extends BaseItem {

	// Shows at most the first three media entries of the detail's kind
	public PreviewRow(ItemDetail source) {
		this.source = source;
		// Kind 1 reads the blog draft and kind 3 the grow note; any other kind leaves items empty.
		// With seven media entries the cap gives three items, with two it gives two.
		if (source.getKind() == 1) {
			int count = source.getBlogDraft().getMediaList().size() > 3 ? 3 : source.getBlogDraft().getMediaList().size();
			for (int i = 0; i < count; i++) {
				this.items.add(new OptionItem(source.getBlogDraft().getMediaList().get(i)));
			}
		} else if (source.getKind() == 3) {
			int count = source.getGrowNote().getMedias().size() > 3 ? 3 : source.getGrowNote().getMedias().size();
			for (int i = 0; i < count; i++) {
				this.items.add(new OptionItem(source.getGrowNote().getMedias().get(i)));
			}
		}
	}

	public boolean expanded;
	public ItemDetail source;
	public List<Object> items = new ArrayList<>();

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return DynamicCell.class;
	}
}
