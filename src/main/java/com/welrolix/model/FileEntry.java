/*
 * Picture slot for BlogPickPictureCell holding an optional file and a cached flag; the
 * constructors set the flag alone, both values, or neither, leaving file null and cached false by
 * default.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.BlogPickPictureCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.File;

public class FileEntry extends BaseItem {

	public FileEntry() {

	}

	public FileEntry(boolean cached) {
		this.cached = cached;
	}

	public FileEntry(File file, boolean cached) {
		this.file = file;
		this.cached = cached;
	}

	public boolean cached;
	public File file;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return BlogPickPictureCell.class;
	}
}
