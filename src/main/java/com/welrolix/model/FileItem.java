/*
 * Picture slot for FoodLicensePictureCell with a file and an enabled flag, both set directly and
 * starting as null and false.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.FoodLicensePictureCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.File;

public class FileItem extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return FoodLicensePictureCell.class;
	}


	public File file;
	public boolean enabled;
}
