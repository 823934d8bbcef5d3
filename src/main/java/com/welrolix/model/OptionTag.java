/*
 * Wraps one grow note media entry for FarmRecordShowItemView; OptionRow builds these for a note's
 * leading medias.
 */
package com.welrolix.model;

import com.welrolix.model2.GrowNote;
import com.welrolix.ui.cell.FarmRecordShowItemView;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class OptionTag extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return FarmRecordShowItemView.class;
	}


	public OptionTag(GrowNote.GrowNoteMedia option) {
		this.option = option;
	}

	public GrowNote.GrowNoteMedia option;
}
