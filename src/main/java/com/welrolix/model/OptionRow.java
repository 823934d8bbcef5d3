/*
 * Farm record row for FarmRecordCell that keeps its grow note and wraps the leading media entries
 * as OptionTag items; expanded starts false.
 */
package com.welrolix.model;

import com.welrolix.model2.GrowNote;
import com.welrolix.ui.cell.FarmRecordCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class OptionRow extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return FarmRecordCell.class;
	}


	// Shows at most the first three media entries
	public OptionRow(GrowNote source) {
		this.source = source;
		// Caps the count at three: a note with five medias yields three tags, one with two yields
		// two, and one with none yields an empty list.
		int count = source.getMedias().size() > 3 ? 3 : source.getMedias().size();
		for (int i = 0; i < count; i++) {
			this.items.add(new OptionTag(source.getMedias().get(i)));
		}
	}

	public boolean expanded;
	public GrowNote source;
	public List<Object> items = new ArrayList<>();
}
