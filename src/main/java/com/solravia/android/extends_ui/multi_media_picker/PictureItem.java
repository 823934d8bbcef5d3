/*
 * Media item for an image; it adds nothing to MediaItem's id, title, path and size.
 */
package com.solravia.android.extends_ui.multi_media_picker;

public class PictureItem extends MediaItem {
    public PictureItem(int id, String title, String path, long size) {
        super(id, title, path, size);
    }
}
