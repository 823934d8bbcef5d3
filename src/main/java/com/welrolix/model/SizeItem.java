/*
 * Wraps one album photo for UserInfoPhotoCell; the photo is given at construction.
 */
package com.welrolix.model;

import com.welrolix.model2.AlbumPhoto;
import com.welrolix.ui.cell.UserInfoPhotoCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class SizeItem extends BaseItem {
	public AlbumPhoto size;

	public SizeItem(AlbumPhoto size) {
		this.size = size;
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return UserInfoPhotoCell.class;
	}
}
