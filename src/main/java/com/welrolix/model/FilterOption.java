/*
 * Wraps an album photo for UserPhotosCell together with enabled and checked flags, both false
 * until a caller sets them.
 */
package com.welrolix.model;

import com.welrolix.model2.AlbumPhoto;
import com.welrolix.ui.cell.UserPhotosCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class FilterOption extends BaseItem {

	public FilterOption(AlbumPhoto model) {
		this.model = model;
	}

	public AlbumPhoto model;
	public boolean enabled;
	public boolean checked;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return UserPhotosCell.class;
	}
}
