/*
 * Pairs a MediaItem with a selected flag. The picker flips the flag and keeps a separate list in
 * pick order, so both must change together.
 */
package com.solravia.android.extends_ui.multi_media_picker;

/**
 * 可选中的媒体项
 */
public class SelectableMedia {
    private MediaItem media;
    private boolean selected;

    public SelectableMedia(MediaItem media) {
        this.media = media;
    }

    public MediaItem getMedia() {
        return media;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
